package com.fenratia.gkid.network.gsport;

/**
 * Confirms an upload of competition anti-cheat data. No caller sets or reads any field of it.
 */
public class CompetitionCheatUploadReq {
}
