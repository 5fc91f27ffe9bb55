package com.ci2.horioncrossfitiruka.model;

import com.ci2.horioncrossfitiruka.utility.Jsons;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login and settings calls: "code" is "0" on success, "status" the session token and
 * "data" the entorno and the user.
 */
public class Entorno {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("data")
    private Data data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Gives the empty colours of data.ent the same defaults as EntornoLite.checkColor. Without an
     * ent there is no theme, and nothing changes.
     */
    public void checkColor() {
        if (data.getEnt() == null) return;
        Gson gson = Jsons.getGson();
        EntornoLite ent = gson.fromJson(gson.toJson(data.getEnt()), EntornoLite.class);
        ent.checkColor();
        data.setEnt(gson.fromJson(gson.toJson(ent), Ent.class));
    }
}
