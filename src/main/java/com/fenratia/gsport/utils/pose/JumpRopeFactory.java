/*
 * Picks one jump rope monitor and caches it in a static field. getJumpRope returns the cached one
 * if present, but builds a plain JumpRope on each call when the cache holds a JumpRope. With an
 * empty cache, a null config yields a JumpRopeV2Alg_116 from a built-in JSON string, and any other
 * config goes through newJumpRope, which reads versions from it and builds the matching class via
 * getJumpRopeAlg. Because the cache wins over a new config, reset() must run before a different
 * config can take effect; it also clears JumpRope's shared timing state.
 */
package com.fenratia.gsport.utils.pose;

import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;


import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JumpRopeFactory {

    private static volatile JumpRopeMonitor ropeMonitor;
    private static String TAG = "JumpRopeFactory";

    public static JumpRopeMonitor getJumpRope(Object config) {
        if (ropeMonitor != null) {
            if (ropeMonitor instanceof JumpRope) {
                // The new JumpRope uses the no-argument constructor, so the cached instance's
                // configuration string is not carried over.
                return new JumpRope();
            }
            return ropeMonitor;
        }

        if (config == null) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRope, config null");
            // The built-in configuration is cached like any other, so later calls return this same
            // instance until reset().
            ropeMonitor = new JumpRopeV2Alg_116("{\n" +
                    "\t\"avgBodyIndexes\": [\n" +
                    "\t  0,\n" +
                    "\t  1,\n" +
                    "\t  8,\n" +
                    "\t  9\n" +
                    "\t],\n" +
                    "\t\"bodyIndexesCanExclude\":[0,1,8,9],\n" +
                    "\t\"bodyIndexesMust\":[0,1,8,9],\n" +
                    "\t\"minConfidenceForExclude\": 0.85,\n" +
                    "\t\"minConfidenceForResume\": 0.88,\n" +
                    "\t\"positiveAbsAvgYDeltaMin\": 10,\n" +
                    "\t\"negativeAbsAvgYDeltaMin\": 10,\n" +
                    "\t\"bodyConfidenceFrameNum\": 20,\n" +
                    "\t\"yDeltaAbsAvgMin\":10,\n" +
                    "\t\"halfJumpMillsMax\":550,\n" +
                    "\t\"oneJumpMillsMax\": 1000,\n" +
                    "\t\"yDeltaShakeHighMin\":3,\n" +
                    "\t\"yDeltaShakeHighMax\":5,\n" +
                    "\t\"yDeltaShakeHighAvgRatio\":0.3,\n" +
                    "\t\"bodyAvgHighYDeltaRatio\":[\"250,1.0\", \"220,0.8\", \"210,0.7\",\"0,0.7\"]\n" +
                    "}");
            return ropeMonitor;
        }
        return newJumpRope(config);
    }

    private static JumpRopeMonitor getJumpRopeAlg(String version, String configJson) {
        // Versions are matched as exact strings; an unknown or null version leaves ropeMonitor
        // unchanged and returns it, so with an empty cache the result is null.
        if ("v1".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRope, config alg_version:" + version);
            ropeMonitor = new JumpRope(configJson);
        } else if ("1.1.1".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRopeV2Alg_111, config alg_version:" + version);
            ropeMonitor = new JumpRopeV2Alg_111(configJson);
        } else if ("1.1.2".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRopeV2Alg_112, config alg_version:" + version);
            ropeMonitor = new JumpRopeV2Alg_112(configJson);
        } else if ("1.1.3".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRopeV2Alg_113, config alg_version:" + version);
            ropeMonitor = new JumpRopeV2Alg_113(configJson);
        } else if ("1.1.4".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRopeV2Alg_114, config alg_version:" + version);
            ropeMonitor = new JumpRopeV2Alg_114(configJson);
        } else if ("1.1.5".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRopeV2Alg_115, config alg_version:" + version);
            ropeMonitor = new JumpRopeV2Alg_115(configJson);
        } else if ("1.1.6".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRopeV2Alg_116, config alg_version:" + version);
            ropeMonitor = new JumpRopeV2Alg_116(configJson);
        } else if ("1.1.7".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRopeV2Alg_117, config alg_version:" + version);
            ropeMonitor = new JumpRopeV2Alg_117(configJson);
        } else if ("1.2.0".equals(version)) {
            LogUtils.info(TAG, "JumpRopeFactory new JumpRopeV2Alg_120, config alg_version:" + version);
            ropeMonitor = new JumpRopeV2Alg_120(configJson);
        }
        return ropeMonitor;
    }

    /**
     *  Tries each entry of "version_list" in order, then falls back to "version" (default "v1").
     */
    public static JumpRopeMonitor newJumpRope(Object config) {
        // Round-tripping through Gson turns any config object into JSON and then a plain map; the
        // same JSON is passed on to the chosen constructor.
        String configJson = new Gson().toJson(config);
        Map<String, Object> configMap = (Map<String, Object>) new Gson().fromJson(configJson, Map.class);

        List<String> versionList = new LinkedList<>();
        if(configMap.get("version_list") != null){
            versionList = (List<String>) configMap.get("version_list");
        }

        // Relies on ropeMonitor being null on entry so an unknown entry yields null and the loop
        // moves on: with version_list ["9.9", "1.1.5"] the first is skipped and JumpRopeV2Alg_115
        // is built.
        for(String algVerison : versionList){
            ropeMonitor = getJumpRopeAlg(algVerison, configJson);
            if(ropeMonitor != null){
                return ropeMonitor;
            }
        }

        // With neither key set, this ends with a JumpRope built from the whole config JSON.
        String version = "v1";
        if(configMap.get("version") != null){
            version = (String) configMap.get("version");
        }
        ropeMonitor = getJumpRopeAlg(version, configJson);
        return ropeMonitor;
    }

    public static void reset() {
        LogUtils.info(TAG, "JumpRopeFactory reset");
        JumpRope.reset();
        ropeMonitor = null;
    }
}
