/*
 * Empty abstract base that adds nothing beyond implementing Activity.
 */
package com.calvitia.sdk.application;

public abstract class LiteServiceDelegate implements Activity {
}
