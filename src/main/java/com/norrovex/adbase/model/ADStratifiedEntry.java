/*
 * Parallel lists that make up one ad kind's try order. Index i of both lists describes the same
 * candidate.
 */
package com.norrovex.adbase.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种广告类型的广告位顺序
 * ids and jumps are read at the same index: ids holds "VENDOR:posId" (see PosIdUtils), jumps the
 * chance in percent that the id is tried (0 always).
 */
public class ADStratifiedEntry {

    private final List<String> ids = new ArrayList<>();
    private final List<Integer> jumps = new ArrayList<>();

    /**
     * Appending to both lists in one call keeps them the same length. For example, add("GDT:1",
     * 50) puts both values at index 0. Adding through the live lists that the getters return would
     * break this pairing.
     */
    public void add(String id, int jump) {
        ids.add(id);
        jumps.add(jump);
    }

    public List<String> getIds() {
        return ids;
    }

    public List<Integer> getJumps() {
        return jumps;
    }
}
