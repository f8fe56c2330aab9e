package com.telbelia.faxgo.bean;

/** EventBus event: the download of this fax made progress (see Fax.getDownloadProgress). */
public class FaxProgress {
    private final Fax fax;

    public FaxProgress(Fax fax) {
        this.fax = fax;
    }

    public Fax getFax() {
        return fax;
    }
}
