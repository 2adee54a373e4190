package com.torrovel.client;

import com.torrovel.server.CommonProxy;

/**
 * Client-side proxy, set into BlockDumpMod.proxy by Forge on a client.
 */
public class ClientProxy extends CommonProxy {
}
