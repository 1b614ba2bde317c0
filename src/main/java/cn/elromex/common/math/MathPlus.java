/*
 * Integer-point geometry helpers used by HitTest, random event draws, and the nested
 * FormulaCalculator for arithmetic strings. getResult runs the calculator's steps in a fixed
 * order: checkExpression rejects or normalizes the text, getExpression splits it into number and
 * operator tokens, transformPrefix reorders those tokens into reverse Polish order, and
 * evaluatePrefix computes the value with a stack.
 */
package cn.elromex.common.math;

import android.graphics.Point;

import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MathPlus {
	/**
	 * 2D cross product of (p1 - sourceP) and (p2 - sourceP) in long arithmetic, so coordinates as
	 * far apart as Integer.MIN_VALUE and a screen point do not overflow.
	 */
	public static final long vectorMultiplication(Point p1, Point p2,
			Point sourceP) {
		return (((long) p1.x - sourceP.x) * ((long) p2.y - sourceP.y) - ((long) p2.x - sourceP.x)
				* ((long) p1.y - sourceP.y));
	}

	// 叉乘
	public static double Multiply(Point p1, Point p2, Point p0) {
		return (((long) p1.x - p0.x) * ((long) p2.y - p0.y) - ((long) p2.x - p0.x) * ((long) p1.y - p0.y));
	}

	// 判断两个数据的正负号是否不同
	public static final boolean sameSymbol(long dv1, long dv2) {
		// True when exactly one value is negative, with zero grouped with the positives: (-4, 0)
		// gives true, (3, 7) gives false. HitTest reads true as two points lying on opposite sides
		// of a line.
		return ((dv1 < 0 && dv2 >= 0) || (dv1 >= 0 && dv2 < 0));

	}

	/**
	 * @param probability
	 *            产生事件的几率
	 * @return 是否产生事件
	 */
	public static boolean isBingo(float probability) {
		// Draws uniformly from [0, 100), so probability is a percentage: 25 succeeds about a
		// quarter of the time, 100 or more always.
		float bingo = (float) (Math.random() * 100);
		return bingo <= probability;
	}

	/**
	 * @param probability
	 *            产生事件的几率
	 * @param oppose
	 * @return 是否产生事件
	 */
	public static boolean isBingo(float probability, int oppose) {
		// Same test on [0, oppose): probability 3 with oppose 10 succeeds about 30% of the time.
		float bingo = (float) (Math.random() * oppose);
		return bingo <= probability;
	}

	/**
	 * @param probability
	 * @return 链式概率产生事件的序号，未产生时为 -1
	 */
	public static int isBingo(float... probability) {
		int i = -1;
		float sum = 0f;
		// One draw is compared with running sums of the percentages; with {10, 30} a draw of 25
		// passes 10 and stops at 40, returning 1, while 50 exceeds the total and yields -1.
		float bingo = (float) (Math.random() * 100);
		for (i = 0; i < probability.length; i++) {
			sum += probability[i];
			if (bingo <= sum)
				return i;
		}
		i = -1;
		return i;
	}
	public static class FormulaCalculator{
		private static final String EXPRESSION_REGEX = "^[\\.\\d\\+\\-\\*/\\(\\)]+$";
		private static final String PLUS = "+";
		private static final String MINUS = "-";
		private static final String MULTIPLY = "*";
		private static final String DIVIDE = "/";
		private static final String LEFT_PAREN = "(";
		private static final String RIGHT_PAREN = ")";
		private static final String EMPTY = "";
		private static final String FIG_REGEX = "[\\.\\d]";
		private static final String OPERATOR_REGEX = "[\\+\\-\\*/\\(\\)]";
		private static final String FLOAT_REGEX = "\\d+(\\.\\d+)?";
		/**
		 * Matches two dots separated only by digits, as in "1.2.3" or "1..2"; "1.2+3.4" passes.
		 */
		private static final String REPEATED_DOT_REGEX = ".*(\\.\\d*){2,}.*";
	

		/**
		 * @param str_input
		 *            需要被运算的运算式。注意：运算式中的乘号用*表示，除号用/表示。
		 * @return 运算式的结果
		 * @throws Exception
		 */
		public static double getResult(String str_input) throws Exception {
			FormulaCalculator calculator = new FormulaCalculator();
			String s = calculator.checkExpression(str_input);// 过滤不正确的运算式

			if (s == null || s.equals(""))
				throw new Exception();
			Vector<String> v_compute = calculator.getExpression(s);
			Vector<String> v_tmp_prefix = calculator.transformPrefix(v_compute);
			return calculator.evaluatePrefix(v_tmp_prefix);
		}
		/**
		 * Same steps as getResult, but returns the value as text, or null instead of throwing when
		 * checkExpression rejects the input.
		 */
		private static String calculator(String function) {
			FormulaCalculator c = new FormulaCalculator();
			String s = c.checkExpression(function);
			String result = null;
			if (s.equals("")) {
				result = null;
			} else {
				Vector<String> v_compute = c.getExpression(s);
				Vector<String> v_tmp_prefix = c.transformPrefix(v_compute);
				double ans = c.evaluatePrefix(v_tmp_prefix);
				result = String.valueOf(ans);
			}
			return result;
		}

		/**
		 * Each operator flushes the digits gathered so far, even when there are none, so "(1+2)"
		 * gives "", "(", "1", "+", "2", ")", ""; transformPrefix ignores the empty tokens because
		 * they match none of its cases.
		 */
		private Vector<String> getExpression(String str) {

			Vector<String> v_temp = new Vector<String>();
			char[] temp = new char[str.length()];
			str.getChars(0, str.length(), temp, 0);
			String fi = EMPTY;
			Pattern p_fig = Pattern.compile(FIG_REGEX);
			Pattern p_operator = Pattern.compile(OPERATOR_REGEX);

			for (int i = 0; i < str.length(); i++) {
				String s = new Character(temp[i]).toString();

				if (p_operator.matcher(s).matches()) {
					v_temp.add(fi);
					fi = EMPTY;
					v_temp.add(s);
				}
				if (p_fig.matcher(s).matches()) {
					fi += s;
				}
			}
			v_temp.add(fi);
			return v_temp;
		}

		/**
		 * Numbers go straight to the output; operators wait on s_tmp until a later operator or a
		 * ")" pops them. For "1+2*3": 1 out, + pushed, 2 out, * pushed above + because * pops only
		 * * and /, 3 out, then the stack empties as *, + giving 1 2 3 * +.
		 */
		private Vector<String> transformPrefix(Vector<String> v_expression) {

			Vector<String> v_prefix = new Vector<String>();
			Stack<String> s_tmp = new Stack<String>();
			Pattern p_float = Pattern.compile(FLOAT_REGEX);

			for (int i = 0; i < v_expression.size(); i++) {
				String str_elem = v_expression.get(i).toString();

				if (p_float.matcher(str_elem).matches()) {
					v_prefix.add(str_elem);
				}
				// Plus or minus pops every operator down to the nearest "(", keeping left-to-right
				// order among equals: "8-2+1" becomes 8 2 - 1 +.
				if (str_elem.equals(PLUS) || str_elem.equals(MINUS)) {
					if (!s_tmp.isEmpty()) {
						while (!s_tmp.isEmpty()
								&& !s_tmp.peek().equals(LEFT_PAREN)) {
							v_prefix.add(s_tmp.pop());
						}
						s_tmp.push(str_elem);
					} else
						s_tmp.push(str_elem);
				}
				if (str_elem.equals(MULTIPLY) || str_elem.equals(DIVIDE)) {
					if (!s_tmp.isEmpty()) {
						while (!s_tmp.isEmpty()) {
							String str_tmp = s_tmp.peek();
							if (str_tmp.equals(LEFT_PAREN)
									|| str_tmp.equals(PLUS)
									|| str_tmp.equals(MINUS))
								break;
							v_prefix.add(s_tmp.pop());
						}
						s_tmp.push(str_elem);
					} else
						s_tmp.push(str_elem);
				}
				if (str_elem.equals(LEFT_PAREN))
					s_tmp.push(str_elem);

				// Operators move out until the matching "(", which is popped and dropped, so
				// parentheses never reach the output.
				if (str_elem.equals(RIGHT_PAREN)) {
					while (!s_tmp.isEmpty()) {
						if (s_tmp.peek().equals(LEFT_PAREN)) {
							s_tmp.pop();
							break;
						}
						v_prefix.add(s_tmp.pop());
					}
				}
			}
			while (!s_tmp.isEmpty()) {
				v_prefix.add(s_tmp.pop());
			}
			return v_prefix;
		}
		/**
		 * The right operand is popped before the left, so 8 2 - yields 8 - 2 = 6. A lone number is
		 * returned as is because push hands back the value it stored; division by zero follows
		 * double rules and gives Infinity or NaN.
		 */
		private strictfp double evaluatePrefix(Vector<String> v_prefix) { // 运用逆波兰式计算表达式的值

			double interAns = 0;
			Stack<Double> s_compute = new Stack<Double>();
			for (int i = 0; i < v_prefix.size(); i++) {
				String str_tmp = v_prefix.get(i).toString();

				if (str_tmp.equals(PLUS) || str_tmp.equals(MINUS)
						|| str_tmp.equals(MULTIPLY) || str_tmp.equals(DIVIDE)) {
					double num2 = s_compute.pop();
					double num1 = s_compute.pop();

					if (str_tmp.equals(PLUS))
						interAns = num1 + num2;
					if (str_tmp.equals(MINUS))
						interAns = num1 - num2;
					if (str_tmp.equals(MULTIPLY))
						interAns = num1 * num2;
					if (str_tmp.equals(DIVIDE))
						interAns = num1 / num2;
					s_compute.push(interAns);
				} else {
					interAns = s_compute.push(Double.parseDouble(str_tmp));
				}
			}
			return interAns;

		}

		@SuppressWarnings("unused")
		private boolean checkBracket(String str) {// 检查括号匹配否

			Stack<Character> s_check = new Stack<Character>();
			boolean b_flag = true;
			for (int i = 0; i < str.length(); i++) {
				char ch = str.charAt(i);
				switch (ch) {
				case ('('):
					s_check.push(ch);
					break;
				case (')'):
					if (!s_check.isEmpty()) {
						char chx = s_check.pop();
						if (ch == ')' && chx != '(') {
							b_flag = false;
						}
						break;
					} else {
						b_flag = false;
						break;
					}
				}
			}
			if (!s_check.isEmpty())
				b_flag = false;
			return b_flag;
		}

		// 检查并规范运算式，非法时返回空串
		private String checkExpression(String str) {
			Stack<Character> s_check = new Stack<Character>();
			Stack<Character> s_tmp = new Stack<Character>();
			String str_result = EMPTY;

			Pattern p_filtrate = Pattern.compile(EXPRESSION_REGEX);
			Matcher m = p_filtrate.matcher(str);
			boolean b_filtrate = m.matches();

			if (!b_filtrate)
				return str_result = EMPTY;// 首次过滤掉非法字符

			Pattern p_err_float = Pattern.compile(REPEATED_DOT_REGEX);
			Matcher m_err_float = p_err_float.matcher(str);
			boolean b_err_float = m_err_float.matches();

			if (b_err_float)
				return str_result = EMPTY;// 过滤掉包含有重复小数点的异常数据

			// 逐个扫描
			for (int i = 0; i < str.length(); i++) {
				char ch = str.charAt(i);

				if (checkFig(ch)) {

					if (!s_tmp.isEmpty() && s_tmp.peek().charValue() == ')') {
						return str_result = EMPTY;// 向数字之前出现右小括号的异常数据
					}
					s_tmp.push(ch);
					str_result += ch;
				}

				switch (ch) {
				case ('('):

					if (!s_tmp.isEmpty() && s_tmp.peek().charValue() == '.') {
						return str_result = EMPTY;// 向左小括号之前出现小数点的异常数据
					}
					s_check.push(ch);

					// A "(" right after a digit or ")" gets an explicit "*", so implied
					// multiplication survives tokenizing.
					if (!s_tmp.isEmpty()
							&& (checkFig(s_tmp.peek()) || s_tmp.peek()
									.charValue() == ')')) {
						str_result += '*';
						str_result += ch;
					} else {
						str_result += ch;
					}
					s_tmp.push(ch);
					break;

				case (')'):
					if (!s_check.isEmpty()) {
						char chx = s_check.pop();

						if (ch == ')' && chx != '(') {
							return str_result = EMPTY;// 右小括号没有匹配对应左小括号的异常数据
						}

						if ((s_tmp.peek() == '.')
								|| (!(checkFig(s_tmp.peek()) || s_tmp.peek()
										.charValue() == ')'))) {
							return str_result = EMPTY;// 向右小括号之前不是数字或右小括号的异常数据
						}
						s_tmp.push(ch);
						str_result += ch;

					} else
						return str_result = EMPTY;
					break;

				case ('+'):
				case ('-'):
					if (!s_tmp.isEmpty()
							&& (s_tmp.peek().charValue() == '+'
									|| s_tmp.peek().charValue() == '-'
									|| s_tmp.peek().charValue() == '*'
									|| s_tmp.peek().charValue() == '/' || s_tmp
									.peek().charValue() == '.')) {
						return str_result = EMPTY;// 两个加减号挨着或者向加减号之前出现乘除号或者小数点的异常情况
					}
					if (!s_tmp.isEmpty() && s_tmp.peek().charValue() != '(')
						str_result += ch;
					else {// 如果加减号紧跟左小括号或在首位出现时在之前补‘0' 
						str_result += '0';
						str_result += ch;
					}
					s_tmp.push(ch);
					break;

				case ('*'):
				case ('/'):
					if (!s_tmp.isEmpty()
							&& (!(s_tmp.peek().charValue() == '.') && (checkFig(s_tmp
									.peek()) || s_tmp.peek().charValue() == ')'))) {
						s_tmp.push(ch);
						str_result += ch;
					} else {
						return str_result = EMPTY; // 乘除号首位出现或者乘除号之前有乘除号或小数点时的异常情况处理
					}
					break;

				case ('.'):
					if (s_tmp.isEmpty() || !(checkFig(s_tmp.peek()))) {// 小数点之前没有数字时在之前补0
						str_result += '0';
						str_result += ch;

					} else
						str_result += ch;
					s_tmp.push(ch);
					break;
				default:
					break;
				}
			}
			// Any "(" still open invalidates the whole expression, e.g. "(1+2".
			if (!s_check.isEmpty()) {
				str_result = EMPTY;
			}
			return str_result;
		}

		/**
		 * True only for a single decimal digit; it takes Object so Character values peeked from
		 * the stacks pass directly.
		 */
		private static boolean checkFig(Object ch) {
			String s = ch.toString();
			boolean b_fig = false;
			String str_regexfig = "\\d";
			Pattern p_fig = Pattern.compile(str_regexfig);
			Matcher m_fig = p_fig.matcher(s);
			b_fig = m_fig.matches();
			return b_fig;

		}
	}
}
