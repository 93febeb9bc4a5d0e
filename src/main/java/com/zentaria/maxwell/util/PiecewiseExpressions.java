package com.zentaria.maxwell.util;

public class PiecewiseExpressions
{
  /**
   * Builds coefficient·(|1−L/c|^(−n) when L < p2·c, otherwise the far branch). At L = p2·c both
   * branches equal (1−p2)^(−n), so the curve is continuous. Arguments are inserted
   * unparenthesized.
   */
  public static String piecewiseExpression(String lengthscale, String coefficient, String cutoff, String coefficientHasWeakImaginaryPart, String point2)
  {
    String middleExpr = 
      new StringBuilder("((abs(1-")
      .append(lengthscale)
      .append("/")
      .append(cutoff)
      .append("))^(-")
      .append(coefficientHasWeakImaginaryPart)
      .append("))")
      .toString();

    String farExpr = 
      new StringBuilder("(1-")
      .append(point2)
      .append(")^(-1-")
      .append(coefficientHasWeakImaginaryPart)
      .append(")*(1-")
      .append(point2)
      .append("*(1+")
      .append(coefficientHasWeakImaginaryPart)
      .append(")+")
      .append(coefficientHasWeakImaginaryPart)
      .append("*")
      .append(lengthscale)
      .append("/")
      .append(cutoff)
      .append(")")
      .toString();

    String res = 
      new StringBuilder(new StringBuilder(new StringBuilder(new StringBuilder(String.valueOf(coefficient)).append("*if(").toString()).append(lengthscale).toString()).append("<(").toString())
      .append(point2)
      .append("*")
      .append(cutoff)
      .append("),")
      .append(middleExpr)
      .append(",")
      .append(farExpr)
      .append(")")
      .toString();
    return res;
  }
}
