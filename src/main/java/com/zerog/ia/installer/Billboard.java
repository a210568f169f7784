package com.zerog.ia.installer;

/**
 * A picture shown while the install runs.
 */
public class Billboard extends InstallPiece {
}
