package com.torrovel.server;

/**
 * Server-side proxy, set into BlockDumpMod.proxy by Forge.
 */
public class CommonProxy {
}
