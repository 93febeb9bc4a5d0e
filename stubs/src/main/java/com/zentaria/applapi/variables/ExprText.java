// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

import java.lang.reflect.Array;

/** Builds the readable text of expressions from their operands. */
public final class ExprText {
    private ExprText() {}

    public static String of(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof String) {
            return ((String) o).trim();
        }
        if (o.getClass().isArray()) {
            StringBuilder sb = new StringBuilder("{");
            for (int i = 0; i < Array.getLength(o); i++) {
                sb.append(i > 0 ? "," : "").append(of(Array.get(o, i)));
            }
            return sb.append("}").toString();
        }
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
        }
        return o.toString();
    }

    /** The text of an object that is not an expression (a suffix, a scope), or "" when it has none. */
    public static String label(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof String || o instanceof Enum) {
            return o.toString();
        }
        try {
            if (o.getClass().getMethod("toString").getDeclaringClass() == Object.class) {
                return "";
            }
        } catch (NoSuchMethodException e) {
            return "";
        }
        return o.toString();
    }

    /**
     * The lowest precedence at the top level: 0 comparison, 1 sum, 2 product (a leading minus
     * counts as one), 3 power, 4 atom.
     */
    public static int precedence(String s) {
        int depth = 0;
        int lowest = 4;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '(' || c == '[' || c == '{') {
                depth++;
            } else if (c == ')' || c == ']' || c == '}') {
                depth--;
            } else if (depth == 0) {
                int p = 4;
                if (c == '=' || c == '<' || c == '>' || c == '!' || c == '&' || c == '|' || c == ' ' || c == ',') {
                    p = 0;
                } else if (c == '-' && i == 0) {
                    p = 2;
                } else if ((c == '+' || c == '-') && !isExponentSign(s, i)) {
                    p = 1;
                } else if (c == '*' || c == '/') {
                    p = 2;
                } else if (c == '^') {
                    p = 3;
                }
                lowest = Math.min(lowest, p);
            }
        }
        return lowest;
    }

    private static boolean isExponentSign(String s, int i) {
        if (i < 2 || (s.charAt(i - 1) != 'e' && s.charAt(i - 1) != 'E') || !Character.isDigit(s.charAt(i - 2))) {
            return false;
        }
        int start = i - 2;
        while (start > 0 && (Character.isDigit(s.charAt(start - 1)) || s.charAt(start - 1) == '.')) {
            start--;
        }
        return start == 0 || !Character.isJavaIdentifierPart(s.charAt(start - 1));
    }

    public static boolean isNumber(String s) {
        return s.matches("([0-9]+(\\.[0-9]*)?|\\.[0-9]+)([eE][-+]?[0-9]+)?");
    }

    public static boolean isAtom(String s) {
        return precedence(s) == 4 && !s.startsWith("-");
    }

    public static String group(String s) {
        return "(" + s + ")";
    }

    /** left op right; the right operand is parenthesized unless it is a number. */
    public static String binary(Object left, String op, Object right) {
        String l = of(left);
        String r = of(right);
        int p = op.equals("+") || op.equals("-") ? 1 : op.equals("*") || op.equals("/") ? 2 : op.equals("^") ? 3 : 0;
        if (l.length() == 0) {
            l = "0";
        }
        if (precedence(l) < p || (p == 3 && !isAtom(l)) || (p == 0 && precedence(l) == 0)) {
            l = group(l);
        }
        if (!isNumber(r)) {
            r = group(r);
        }
        return l + op + r;
    }

    public static String call(String function, Object... args) {
        StringBuilder sb = new StringBuilder(function).append("(");
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? "," : "").append(of(args[i]));
        }
        return sb.append(")").toString();
    }

    public static String negate(Object x) {
        String s = of(x);
        if (s.startsWith("-") && isAtom(s.substring(1))) {
            return s.substring(1);
        }
        if (s.startsWith("-(") && s.endsWith(")") && isAtom(s.substring(1))) {
            return s.substring(2, s.length() - 1);
        }
        return "-" + (isAtom(s) ? s : group(s));
    }

    public static String index(String x, int[] idx) {
        StringBuilder sb = new StringBuilder(isAtom(x) ? x : group(x));
        for (int i = 0; i < idx.length; i++) {
            sb.append("[").append(idx[i]).append("]");
        }
        return sb.toString();
    }

    public static int[] ints(Object o) {
        if (o instanceof int[]) {
            return (int[]) o;
        }
        if (o instanceof Integer) {
            return new int[] {((Integer) o).intValue()};
        }
        return new int[0];
    }
}
