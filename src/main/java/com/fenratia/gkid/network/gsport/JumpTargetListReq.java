package com.fenratia.gkid.network.gsport;

/**
 * Query of jump target infos. No caller sets or reads any field of it.
 */
public class JumpTargetListReq {
}
