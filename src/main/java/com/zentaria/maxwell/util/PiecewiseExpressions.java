/*
 * Assembles, as one string, a two-branch expression that scales a power-law term by capacitance
 * below a threshold and continues it as a straight line above the threshold. Nothing is evaluated
 * here; the caller's argument strings are only concatenated.
 */
package com.zentaria.maxwell.util;

public class PiecewiseExpressions
{
  /**
   * Builds capacitance·(|1−voltage/potential|^(−grading) when voltage < forwardBias·potential,
   * otherwise the far branch). At voltage = forwardBias·potential both branches equal
   * (1−forwardBias)^(−grading), so the curve is continuous. Arguments are inserted
   * unparenthesized.
   */
  public static String piecewiseExpression(String voltage, String capacitance, String potential, String grading, String forwardBias)
  {
    String middleExpr = 
      new StringBuilder("((abs(1-")
      .append(voltage)
      .append("/")
      .append(potential)
      .append("))^(-")
      .append(grading)
      .append("))")
      .toString();

    // Far branch is linear in voltage, with slope grading·(1−forwardBias)^(−1−grading)/potential.
    // This equals the derivative of the near branch at the switch point, so the slope is
    // continuous as well as the value.
    String farExpr = 
      new StringBuilder("(1-")
      .append(forwardBias)
      .append(")^(-1-")
      .append(grading)
      .append(")*(1-")
      .append(forwardBias)
      .append("*(1+")
      .append(grading)
      .append(")+")
      .append(grading)
      .append("*")
      .append(voltage)
      .append("/")
      .append(potential)
      .append(")")
      .toString();

    // Result has the shape capacitance*if(voltage<(forwardBias*potential),near,far).
    return
      new StringBuilder(new StringBuilder(new StringBuilder(new StringBuilder(String.valueOf(capacitance)).append("*if(").toString()).append(voltage).toString()).append("<(").toString())
      .append(forwardBias)
      .append("*")
      .append(potential)
      .append("),")
      .append(middleExpr)
      .append(",")
      .append(farExpr)
      .append(")")
      .toString();
  }
}
