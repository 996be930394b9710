package com;

/**
 * A row of the equation system that lists solver variables: k folds a variable's solved value into
 * the row and l puts another row's definition in place of its variable.
 */
public interface ArrayRow {
    void k(EquationSystem system, SolverVariable variable, boolean removeFromDefinition);
    void l(EquationSystem system, ArrayRow row, boolean removeFromDefinition);
}
