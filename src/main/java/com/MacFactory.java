package com;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Creates Mac instances from the platform's providers.
 */
public final class MacFactory {
    public static final MacFactory instance = new MacFactory();

    public Mac getMac(String algorithm) throws GeneralSecurityException {
        return Mac.getInstance(algorithm);
    }
}
