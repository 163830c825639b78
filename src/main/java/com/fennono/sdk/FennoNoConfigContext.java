/*
 * Carries configuration values as a plain mutable object with no logic of its own. Each getter
 * returns one field and each setter overwrites one, with no checks on range, null or overlap.
 * Collections and the array are held by reference, so a caller's later changes to a list it passed
 * in, or to a list it got back, show up here.
 */
package com.fennono.sdk;

import com.calvitia.sdk.model.IORedirectRule;

import java.util.List;

/**
 * Holds the configuration values. Fields are public, so getters, setters and direct field access
 * all reach the same values. Nothing has a default here: lists and the array start null, ints
 * start at 0 and booleans start false. FennoNoConfigContextBuilder instead starts with
 * picture-in-picture on, internal sdcard on and orientation -1.
 */
public class FennoNoConfigContext {

    /**
     * The two package lists are independent, and nothing here checks for a name that appears in
     * both.
     */
    public List<String> packageBlacklist;
    public List<String> packageWhitelist;
    /**
     * forceOrientation and forceOrientationEnabled are stored separately, so setting one does not
     * change the other.
     */
    public int forceOrientation;
    public boolean isolatedHost;
    public boolean forceOrientationEnabled;
    public boolean forcePictureInPicture;
    public List<String> disableHostProviderAuthorities;
    public List<String> timelessAccountTypes;
    public List<IORedirectRule> ioRedirectRules;
    public List<String> useInternalSdcardPackageNames;
    /**
     * Stored unchecked, so zero or negative counts pass through exactly as set.
     */
    public int maxPreheatProcessCount;
    public boolean keepPackageSessionCache;
    public boolean useInternalSdcard;
    /**
     * The getter returns this same array, not a copy, so writing into the returned array changes
     * the stored event types.
     */
    public int [] subscribeEventTypes;

    /**
     * Getters return the stored reference, so a returned list may be null until its setter has
     * run.
     */
    public List<String> getFennoNoDisableHostProviderAuthorities() {
        return disableHostProviderAuthorities;
    }

    public int getFennoNoForceOrientation() {
        return forceOrientation;
    }

    public List<IORedirectRule> getFennoNoIoRedirectRules() {
        return ioRedirectRules;
    }

    public int getFennoNoMaxPreheatProcessCount() {
        return maxPreheatProcessCount;
    }

    public List<String> getFennoNoPackageBlacklist() {
        return packageBlacklist;
    }

    public List<String> getFennoNoPackageWhitelist() {
        return packageWhitelist;
    }

    public int[] getFennoNoSubscribeEventTypes() {
        return subscribeEventTypes;
    }

    public List<String> getFennoNoTimelessAccountTypes() {
        return timelessAccountTypes;
    }

    public List<String> getFennoNoUseInternalSdcardPackageNames() {
        return useInternalSdcardPackageNames;
    }

    public boolean isFennoNoForceOrientationEnabled() {
        return forceOrientationEnabled;
    }

    public boolean isFennoNoForcePictureInPicture() {
        return forcePictureInPicture;
    }

    public boolean isFennoNoIsolatedHost() {
        return isolatedHost;
    }

    public boolean isFennoNoKeepPackageSessionCache() {
        return keepPackageSessionCache;
    }

    public boolean isFennoNoUseInternalSdcard() {
        return useInternalSdcard;
    }

    /**
     * Setters replace the reference, so passing null returns the field to its starting state.
     */
    public void setFennoNoDisableHostProviderAuthorities(List<String> disableHostProviderAuthorities) {
        this.disableHostProviderAuthorities = disableHostProviderAuthorities;
    }

    /**
     * No range check is made, so any int, including the builder's -1, is stored.
     */
    public void setFennoNoForceOrientation(int forceOrientation) {
        this.forceOrientation = forceOrientation;
    }

    public void setFennoNoForceOrientationEnabled(boolean forceOrientationEnabled) {
        this.forceOrientationEnabled = forceOrientationEnabled;
    }

    public void setFennoNoForcePictureInPicture(boolean forcePictureInPicture) {
        this.forcePictureInPicture = forcePictureInPicture;
    }

    public void setFennoNoIoRedirectRules(List<IORedirectRule> ioRedirectRules) {
        this.ioRedirectRules = ioRedirectRules;
    }

    public void setFennoNoIsolatedHost(boolean isolatedHost) {
        this.isolatedHost = isolatedHost;
    }

    public void setFennoNoKeepPackageSessionCache(boolean keepPackageSessionCache) {
        this.keepPackageSessionCache = keepPackageSessionCache;
    }

    public void setFennoNoMaxPreheatProcessCount(int maxPreheatProcessCount) {
        this.maxPreheatProcessCount = maxPreheatProcessCount;
    }

    public void setFennoNoPackageBlacklist(List<String> packageBlacklist) {
        this.packageBlacklist = packageBlacklist;
    }

    public void setFennoNoPackageWhitelist(List<String> packageWhitelist) {
        this.packageWhitelist = packageWhitelist;
    }

    /**
     * Keeps the caller's array itself, so later writes by the caller to that array change what
     * this object reports.
     */
    public void setFennoNoSubscribeEventTypes(int[] subscribeEventTypes) {
        this.subscribeEventTypes = subscribeEventTypes;
    }

    public void setFennoNoTimelessAccountTypes(List<String> timelessAccountTypes) {
        this.timelessAccountTypes = timelessAccountTypes;
    }

    /**
     * useInternalSdcard is a single switch, kept apart from the per-package name list. Setting one
     * leaves the other as it was.
     */
    public void setFennoNoUseInternalSdcard(boolean useInternalSdcard) {
        this.useInternalSdcard = useInternalSdcard;
    }

    public void setFennoNoUseInternalSdcardPackageNames(List<String> useInternalSdcardPackageNames) {
        this.useInternalSdcardPackageNames = useInternalSdcardPackageNames;
    }
}
