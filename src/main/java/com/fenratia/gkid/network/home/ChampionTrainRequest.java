/*
 * Carries a training id and a champion id, both fixed in the constructor because the class offers
 * no setters.
 */
package com.fenratia.gkid.network.home;

public class ChampionTrainRequest {

    private String training_id;
    private String champion_id;

    public ChampionTrainRequest(String training_id, String champion_id) {
        this.training_id = training_id;
        this.champion_id = champion_id;
    }

}
