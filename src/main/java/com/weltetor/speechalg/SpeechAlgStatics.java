/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.weltetor.speechalg;

public final class SpeechAlgStatics {
    private SpeechAlgStatics() {

    }
}
