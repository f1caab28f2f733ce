package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's TextToSpeechInf device interface (type only). */
public interface TextToSpeechInf {
}
