package com;

/**
 * The equation system that the solver variables and rows belong to.
 */
public class EquationSystem {
}
