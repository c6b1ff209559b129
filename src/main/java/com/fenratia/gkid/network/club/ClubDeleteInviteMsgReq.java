/*
 * Request body carrying one integer invitation id, which reads 0 until set.
 */
package com.fenratia.gkid.network.club;

public class ClubDeleteInviteMsgReq {
    private int invitation_id;

    public int getInvitation_id() {
        return invitation_id;
    }

    public void setInvitation_id(int invitation_id) {
        this.invitation_id = invitation_id;
    }
}
