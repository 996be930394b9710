package com;

/**
 * A row of the equation system that lists solver variables: updateFromFinalVariable folds a
 * variable's solved value into the row and updateFromRow puts another row's definition in place of
 * its variable.
 */
public interface ArrayRow {
    void updateFromFinalVariable(EquationSystem system, SolverVariable variable, boolean removeFromDefinition);
    void updateFromRow(EquationSystem system, ArrayRow row, boolean removeFromDefinition);
}
