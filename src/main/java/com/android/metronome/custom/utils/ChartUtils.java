/*
 * Static geometry helper that turns an angle on a circle into the point on its edge, in screen
 * coordinates.
 */
package com.android.metronome.custom.utils;

import android.graphics.PointF;

/**
 * desc: 类的描述：图表工具类
 */
public class ChartUtils {


    /**
     * 根据角度，求出圆弧上点的坐标
     *
     * @param cx          中心点的X坐标
     * @param cy          中心点的Y坐标
     * @param radius      半径
     * @param cirDegrees  在圆上的角度（角度是从X轴正方向开始算起的）
     * @return pointF
     */
    public static PointF calcArcEndPointXY(float cx, float cy, float radius, float cirDegrees) {
        float posX;
        float posY;
        double convertCirRadians = (float) (cirDegrees * Math.PI / 180.0);
        // Each quadrant is solved from a reference angle between 0 and 90 degrees; since screen y
        // grows downward, angles turn clockwise from +x, so 90 lies directly below the centre.
        if (cirDegrees < 90) {
            posX = cx + (float) Math.cos(convertCirRadians) * radius;
            posY = cy + (float) Math.sin(convertCirRadians) * radius;
        } else if (cirDegrees == 90) {
            posX = cx;
            posY = cy + radius;
        } else if ((cirDegrees > 90) && (cirDegrees < 180)) {
            // Example: centre (100, 100), radius 50, 135 degrees gives reference 45, so x = 100 -
            // 35.36 = 64.64 and y = 100 + 35.36 = 135.36.
            convertCirRadians = (float)((180 - cirDegrees) * Math.PI / 180.0);
            posX = cx - (float) Math.cos(convertCirRadians) * radius;
            posY = cy + (float) Math.sin(convertCirRadians) * radius;
        } else if (cirDegrees == 180) {
            posX = cx - radius;
            posY = cy;
        } else if ((cirDegrees > 180) && (cirDegrees < 270)) {
            convertCirRadians = (float)((cirDegrees - 180) * Math.PI / 180.0);
            posX = cx - (float) Math.cos(convertCirRadians) * radius;
            posY = cy - (float) Math.sin(convertCirRadians) * radius;
        } else if (cirDegrees == 270) {
            posX = cx;
            posY = cy - radius;
        } else {
            convertCirRadians = (float)((360 - cirDegrees) * Math.PI / 180.0);
            posX = cx + (float) Math.cos(convertCirRadians) * radius;
            posY = cy - (float) Math.sin(convertCirRadians) * radius;
        }

        return new PointF(posX, posY);
    }

    /**
     * 根据起始度数与圆心角，描述一段圆弧上的点
     *
     * @param cx        中心点的X坐标
     * @param cy        中心点的Y坐标
     * @param radius    半径
     * @param startDeg  起始度数
     * @param sweepDeg  角度范围
     * @return pointF
     */
    public static PointF calcArcEndPointXY(float cx, float cy, float radius, float startDeg, float sweepDeg) {
        // Java's % keeps the sign of the sum: start 300 and sweep 120 give 60, while start -10 and
        // sweep -20 give -30, which takes the below-90 branch of the other overload.
        return calcArcEndPointXY(cx, cy, radius, (sweepDeg + startDeg) % 360);
    }
}
