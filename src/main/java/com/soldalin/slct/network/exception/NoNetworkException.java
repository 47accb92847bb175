package com.soldalin.slct.network.exception;

/**
 * 请求前发现没有网络；ResponseErrorHandle 把它变成 -90001。
 */
public class NoNetworkException extends Exception {
}
