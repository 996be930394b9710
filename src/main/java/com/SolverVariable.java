package com;

import java.util.Arrays;

public class SolverVariable {
    public static int g = 1;
    public float a_3;
    public String a_4;
    public boolean a_5;
    public int a_6 = -1;
    public int b = -1;
    public int c = 0;
    public boolean b_4 = false;
    public float[] a_7 = new float[9];
    public float[] b_5 = new float[9];
    public ArrayRow[] a_8 = new ArrayRow[16];
    public int d = 0;
    public int e = 0;
    public boolean c_2 = false;
    public int f = -1;
    public float b_6 = 0.0F;
    public Type a_9;

    public enum Type {
        UNRESTRICTED,
        CONSTANT,
        SLACK,
        ERROR,
        UNKNOWN
    }

    public SolverVariable(Type type) {
        this.a_9 = type;
    }

    // Adds the row once, doubling the array when it is full
    public final void a(ArrayRow row) {
        // Rows are compared by reference, so only the identical row object counts as a duplicate.
        for (int i = 0; i < this.d; i++) {
            if (this.a_8[i] == row) {
                return;
            }
        }
        if (this.d >= this.a_8.length) {
            this.a_8 = Arrays.copyOf(this.a_8, this.a_8.length * 2);
        }
        this.a_8[this.d] = row;
        this.d++;
    }

    // Removes the row and shifts the following ones down
    public final void b(ArrayRow row) {
        int count = this.d;
        for (int i = 0; i < count; i++) {
            if (this.a_8[i] == row) {
                for (; i < count - 1; i++) {
                    this.a_8[i] = this.a_8[i + 1];
                }
                this.d--;
                return;
            }
        }
    }

    /**
     * Resets every field for reuse. Row slots are nulled so no row stays referenced; b_5 is
     * zeroed, but a_7 is left as is.
     */
    public void c() {
        this.a_4 = null;
        this.a_9 = Type.UNKNOWN;
        this.c = 0;
        this.a_6 = -1;
        this.b = -1;
        this.a_3 = 0.0F;
        this.b_4 = false;
        this.c_2 = false;
        this.f = -1;
        this.b_6 = 0.0F;
        int count = this.d;
        for (int i = 0; i < count; i++) {
            this.a_8[i] = null;
        }
        this.d = 0;
        this.e = 0;
        this.a_5 = false;
        Arrays.fill(this.b_5, 0.0F);
    }

    /**
     * Stores the value and marks it as set, then calls k on every listed row and empties the list.
     */
    public void d(EquationSystem system, float value) {
        this.a_3 = value;
        this.b_4 = true;
        this.c_2 = false;
        this.f = -1;
        this.b_6 = 0.0F;
        int count = this.d;
        this.b = -1;
        for (int i = 0; i < count; i++) {
            this.a_8[i].k(system, this, false);
        }
        this.d = 0;
    }

    /**
     * Calls l with the given row on every listed row, then empties the list.
     */
    public final void e(EquationSystem system, ArrayRow row) {
        int count = this.d;
        for (int i = 0; i < count; i++) {
            this.a_8[i].l(system, row, false);
        }
        this.d = 0;
    }

    @Override
    public String toString() {
        // Uses the name when set; otherwise uses a_6, which is -1 until assigned.
        if (this.a_4 != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.a_4);
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(this.a_6);
        return sb2.toString();
    }
}
