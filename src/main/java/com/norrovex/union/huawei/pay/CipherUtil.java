/*
 * Verifies a purchase signature. The Base64 public key is decoded into an X.509 RSA key, the
 * content's UTF-8 bytes are fed to a SHA256WithRSA verifier, and the decoded signature is checked
 * against them. Empty inputs or any failure along the way give false instead of an exception.
 */
package com.norrovex.union.huawei.pay;

import android.text.TextUtils;
import android.util.Base64;

import com.norrovex.union.utils.UnionLog;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 华为 IAP 购买数据验签（SHA256WithRSA）
 */
public class CipherUtil {

    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * 应用的 IAP 公钥（Base64），在华为开发者后台获取；本工程未配置，为空时验签失败
     */
    private static final String PUBLIC_KEY = "";

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }

    /**
     * 校验签名
     *
     * @param content   购买数据 inAppPurchaseData
     * @param sign      签名 inAppDataSignature（Base64）
     * @param publicKey 公钥（Base64）
     * @return 验签是否通过
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(content) || TextUtils.isEmpty(sign)) {
            UnionLog.e("doCheck: public key, content or sign is empty");
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            // Verification runs over these exact bytes, so the content must be passed unchanged
            // from the purchase result.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            UnionLog.e("doCheck error: " + e.getMessage());
            return false;
        }
    }
}
