package com.brivitor.global.bean;

import java.io.Serializable;

/**
 * What a type-1 network speed test measures; NetworkSpeedActivity passes it to its fragment as an extra.
 */
public class SpeedTestBean implements Serializable {
}
