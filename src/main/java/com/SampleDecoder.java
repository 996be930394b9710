package com;

/**
 * Decodes media samples.
 */
public interface SampleDecoder {
}
