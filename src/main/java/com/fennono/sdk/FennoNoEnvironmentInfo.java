/*
 * Plain holder for eight directory path strings, each with a getter and a setter that read or
 * overwrite one field. Every field starts null, and nothing here fills the fields in or checks the
 * paths.
 */
package com.fennono.sdk;

public class FennoNoEnvironmentInfo {
    /**
     * The external data, media and obb paths each come as a pair: one plain external field and one
     * sdcard-prefixed field. The two members of a pair are set independently.
     */
    public String externalDataDir;
    public String sdcardExternalDataDir;
    /**
     * dataDir and dataAppDir have no sdcard counterpart.
     */
    public String dataDir;
    public String dataAppDir;
    public String externalMediaDir;
    public String sdcardExternalMediaDir;
    public String externalObbDir;
    public String sdcardExternalObbDir;

    public String getDataAppDir() {
        return dataAppDir;
    }

    public String getDataDir() {
        return dataDir;
    }

    public String getExternalDataDir() {
        return externalDataDir;
    }

    public String getExternalMediaDir() {
        return externalMediaDir;
    }

    public String getExternalObbDir() {
        return externalObbDir;
    }

    public String getSdcardExternalDataDir() {
        return sdcardExternalDataDir;
    }

    public String getSdcardExternalMediaDir() {
        return sdcardExternalMediaDir;
    }

    public String getSdcardExternalObbDir() {
        return sdcardExternalObbDir;
    }

    /**
     * Setters accept any string, including null or empty, and store it unchanged.
     */
    public void setDataAppDir(String dataAppDir) {
        this.dataAppDir = dataAppDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public void setExternalDataDir(String externalDataDir) {
        this.externalDataDir = externalDataDir;
    }

    public void setExternalMediaDir(String externalMediaDir) {
        this.externalMediaDir = externalMediaDir;
    }

    public void setExternalObbDir(String externalObbDir) {
        this.externalObbDir = externalObbDir;
    }

    public void setSdcardExternalDataDir(String sdcardExternalDataDir) {
        this.sdcardExternalDataDir = sdcardExternalDataDir;
    }

    public void setSdcardExternalMediaDir(String sdcardExternalMediaDir) {
        this.sdcardExternalMediaDir = sdcardExternalMediaDir;
    }

    public void setSdcardExternalObbDir(String sdcardExternalObbDir) {
        this.sdcardExternalObbDir = sdcardExternalObbDir;
    }
}
