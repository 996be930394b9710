/*
 * Animates a point along a cubic Bezier curve from the animator's start to its end, shaped by the
 * two fixed control points.
 */
package com;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * The point at a fraction of a cubic Bezier curve through two control points.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    public final PointF control1;
    public final PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        // The weights are u³, 3u²t, 3ut² and t³, which sum to 1. At t = 0 the result is the start
        // and at t = 1 the end. At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
        float u = 1 - t;
        return new PointF(
                u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x,
                u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y);
    }
}
