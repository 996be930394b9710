package com;

import java.util.Arrays;

public class SolverVariable {
    public static int g = 1;
    public float computedValue;
    public String name;
    public boolean a_5;
    public int id = -1;
    public int definitionId = -1;
    public int c = 0;
    public boolean isFinalValue = false;
    public float[] a_7 = new float[9];
    public float[] b_5 = new float[9];
    public ArrayRow[] rows = new ArrayRow[16];
    public int rowCount = 0;
    public int e = 0;
    public boolean c_2 = false;
    public int f = -1;
    public float b_6 = 0.0F;
    public Type type;

    public enum Type {
        UNRESTRICTED,
        CONSTANT,
        SLACK,
        ERROR,
        UNKNOWN
    }

    public SolverVariable(Type type) {
        this.type = type;
    }

    // Adds the row once, doubling the array when it is full
    public final void addToRow(ArrayRow row) {
        // Rows are compared by reference, so only the identical row object counts as a duplicate.
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == row) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount] = row;
        this.rowCount++;
    }

    // Removes the row and shifts the following ones down
    public final void removeFromRow(ArrayRow row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            if (this.rows[i] == row) {
                for (; i < count - 1; i++) {
                    this.rows[i] = this.rows[i + 1];
                }
                this.rowCount--;
                return;
            }
        }
    }

    /**
     * Resets every field for reuse. Row slots are nulled so no row stays referenced; b_5 is
     * zeroed, but a_7 is left as is.
     */
    public void reset() {
        this.name = null;
        this.type = Type.UNKNOWN;
        this.c = 0;
        this.id = -1;
        this.definitionId = -1;
        this.computedValue = 0.0F;
        this.isFinalValue = false;
        this.c_2 = false;
        this.f = -1;
        this.b_6 = 0.0F;
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.e = 0;
        this.a_5 = false;
        Arrays.fill(this.b_5, 0.0F);
    }

    /**
     * Stores the value and marks it as set, then calls updateFromFinalVariable on every listed row
     * and empties the list.
     */
    public void setFinalValue(EquationSystem system, float value) {
        this.computedValue = value;
        this.isFinalValue = true;
        this.c_2 = false;
        this.f = -1;
        this.b_6 = 0.0F;
        int count = this.rowCount;
        this.definitionId = -1;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromFinalVariable(system, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Calls updateFromRow with the given row on every listed row, then empties the list.
     */
    public final void updateReferencesWithNewDefinition(EquationSystem system, ArrayRow row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromRow(system, row, false);
        }
        this.rowCount = 0;
    }

    @Override
    public String toString() {
        // Uses the name when set; otherwise uses the id, which is -1 until assigned.
        if (this.name != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.name);
            return sb.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.id);
        return sb.toString();
    }
}
