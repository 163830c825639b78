package com.calvitia.sdk.application;

/**
 * Resolver a host app registers, by alias, for shell commands run in the space.
 */
public interface IShellCmdResolver {
}
