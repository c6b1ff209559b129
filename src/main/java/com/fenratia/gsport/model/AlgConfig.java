/*
 * Holds two untyped jump-rope algorithm settings that can only be read through getters; the empty
 * constructor leaves both null.
 */
package com.fenratia.gsport.model;

public class AlgConfig {

    private Object jump_rope_alg_weimang;
    private Object jump_rope_alg_shangtang;

    public AlgConfig() {
    }

    public Object getJump_rope_alg_shangtang() {
        return jump_rope_alg_shangtang;
    }

    public Object getJump_rope_alg_weimang() {
        return jump_rope_alg_weimang;
    }

}
