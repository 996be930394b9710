/*
 * Abstract component whose subclasses supply a SampleDecoder from createDecoder.
 */
package com;

public abstract class SampleDecoderFactory extends ComponentBase {
    public abstract SampleDecoder createDecoder();
}
