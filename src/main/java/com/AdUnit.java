package com;

import java.io.Serializable;
import java.util.List;

/**
 * One ad slot: its ad identities in waterfall order.
 */
public class AdUnit implements Serializable {

    private List<AdIdentity> adIdentities;

    public List<AdIdentity> getAdIdentities() {
        return adIdentities;
    }

    public void setAdIdentities(List<AdIdentity> adIdentities) {
        this.adIdentities = adIdentities;
    }
}
