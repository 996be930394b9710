package com;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Creates a crypto engine of the given type, from the given provider or the default one.
 */
public interface GeneratorFactory {
    Object create(String type, Provider provider) throws GeneralSecurityException;
}
