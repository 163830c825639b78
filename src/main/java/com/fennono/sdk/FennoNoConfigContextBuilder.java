/*
 * Collects configuration choices through chained setters, each storing one value and returning the
 * same builder so that calls can be strung together. Collections are taken as Sets, so duplicates
 * collapse by the set's own equality, unlike the Lists held in FennoNoConfigContext. Besides the
 * fields that mirror the context, the builder holds one file redirect rule and one directory
 * redirect rule as loose origin, target and flag fields. No value is checked or copied on the way
 * in.
 */
package com.fennono.sdk;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.IORedirectRule;

import java.util.Set;

public class FennoNoConfigContextBuilder {
    /**
     * Fields are public, so direct writes bypass the chained setters, including the warning logged
     * for picture-in-picture.
     */
    public Set<String> packageBlacklist;
    public Set<String> packageWhitelist;
    public int forceOrientation;
    public boolean isolatedHost;
    public boolean forceOrientationEnabled;
    public boolean forcePictureInPicture;
    public Set<String> disableHostProviderAuthorities;
    public Set<String> timelessAccountTypes;
    public Set<IORedirectRule> ioRedirectRules;
    public Set<String> useInternalSdcardPackageNames;
    public int maxPreheatProcessCount;
    public boolean keepPackageSessionCache ;
    public boolean useInternalSdcard;
    public int[] subscribeEventTypes;

    /**
     * Only one file rule is held at a time, and these three fields are written together by
     * addFennoNoFileRedirectRule.
     */
    public String fileOriginPath;
    public String fileRedirectPath;
    public boolean fileFlag;

    public String directoryOriginPath;
    public String directoryRedirectPath;
    public boolean directoryFlag;

    /**
     * These defaults differ from FennoNoConfigContext's zero values. Picture-in-picture and
     * internal sdcard start enabled, and orientation starts at -1.
     */
    public FennoNoConfigContextBuilder() {
        forcePictureInPicture=true;
        useInternalSdcard=true;
        forceOrientation=-1;
    }
    /**
     * Each call overwrites the previous directory origin, target and flag, so after two calls only
     * the second rule remains. For example, adding a rule for a and then one for b leaves
     * directoryOriginPath equal to b.
     */
    public FennoNoConfigContextBuilder addFennoNoDirectoryRedirectRule(String originPath, String redirectPath, boolean isReadOnly) {
        directoryOriginPath = originPath;
        directoryRedirectPath = redirectPath;
        directoryFlag = isReadOnly;
        return this;
    }

    /**
     * Follows the same replacement rule as the directory version: isReadOnly lands in fileFlag,
     * and a later call replaces all three file fields.
     */
    public FennoNoConfigContextBuilder addFennoNoFileRedirectRule(String originPath, String redirectPath, boolean isReadOnly) {
        fileOriginPath = originPath;
        fileRedirectPath = redirectPath;
        fileFlag = isReadOnly;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoDisableHostProviderAuthorities(Set<String> authorities) {
        disableHostProviderAuthorities=authorities;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoForceOrientation(int orientation) {
        forceOrientation=orientation;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoForceOrientationEnabled(boolean flag) {
        forceOrientationEnabled=flag;
        return this;
    }

    /**
     * The flag is still stored, and the warning is logged on every call whichever value is passed.
     */
    public FennoNoConfigContextBuilder setFennoNoForcePictureInPicture(boolean flag) {
        forcePictureInPicture =flag;
        AppLogger.warn("forcePictureInPicture is not supported");
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoIsolatedHost(boolean flag) {
        isolatedHost=flag;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoKeepPackageSessionCache(boolean flag) {
        keepPackageSessionCache =flag;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoMaxPreheatProcessCount(int count) {
        maxPreheatProcessCount=count;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoPackageBlacklist(Set<String> packageBlacklist) {
        this.packageBlacklist=packageBlacklist;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoPackageWhitelist(Set<String> packageWhitelist) {
        this.packageWhitelist=packageWhitelist;
        return this;
    }

    /**
     * Because the parameter is varargs, a call with no arguments stores an empty array rather than
     * null, while passing an explicit null array stores null.
     */
    public FennoNoConfigContextBuilder setFennoNoSubscribeEventTypes(int... eventTypes) {
        subscribeEventTypes=eventTypes;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoTimelessAccountTypes(Set<String> timelessAccountTypes) {
        this.timelessAccountTypes=timelessAccountTypes;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoUseInternalSdcard(boolean flag) {
        useInternalSdcard=flag;
        return this;
    }

    public FennoNoConfigContextBuilder setFennoNoUseInternalSdcardPackageNames(Set<String> packageNames) {
        useInternalSdcardPackageNames=packageNames;
        return this;
    }
}
