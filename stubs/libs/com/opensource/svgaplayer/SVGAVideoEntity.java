/*
 * Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGA animation player, not served): a
 * decoded animation with no frames, as the SVGAParser stand-in hands out.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
