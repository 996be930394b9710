/*
 * Creates a KeyPairGenerator for the named algorithm, using the given provider when one is
 * supplied and the default provider lookup when it is null; an unknown algorithm raises
 * NoSuchAlgorithmException.
 */
package com;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class KeyPairGeneratorFactory implements GeneratorFactory {
    @Override
    public final Object create(String type, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return KeyPairGenerator.getInstance(type);
        }
        return KeyPairGenerator.getInstance(type, provider);
    }
}
