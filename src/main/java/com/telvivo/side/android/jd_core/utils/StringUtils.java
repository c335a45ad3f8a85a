/*
 * Static helpers for strings: hex text for bytes, null-tolerant trimming and emptiness checks,
 * byte length and URL encoding in a named charset, format checks for identity numbers, mobile
 * numbers, SMS codes and passwords, a greeting by time of day, and comma grouping of amounts. The
 * identity, mobile, SMS code and password length checks return false on null or blank input, while
 * isSame, isPasswordContinuous, isChineseCharacter and threeComma work on the raw string.
 * isPasswordSimple calls isSame and then isPasswordContinuous, and isPasswordSame just returns
 * isSame. A charset failure is printed and gives 0 or an empty string rather than an exception.
 */
package com.telvivo.side.android.jd_core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 二进制转十六进制字符串
	 * 
	 * @param b
	 * @return
	 */
	public static String byte2hex(byte[] b) { 
		// Each byte adds exactly two characters, and an empty array gives an empty string.
		String result = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF maps a negative byte to 0..255, so -1 gives "ff" rather than
			// "ffffffff", and a single digit gets a leading 0, so 10 gives "0a".
			stmp = Integer.toHexString(b[n] & 0xFF);
			result += ((stmp.length() == 1) ? "0" + stmp : stmp);
		}
		return result.toLowerCase();
	}

	/**
	 * 特殊处理对字符串进行判空，避免null pointer exception
	 * 
	 * @param string
	 * @return
	 */
	public static String nullToStrTrim(String string) {
		String result = "";
		if (string == null) {
			result = "";
		} else {
			result = string;
		}
		// The trim applies to both branches, so null gives "" and "  ab " gives "ab".
		return result.trim();
	}

	/**
	 * 判断字符串是否不为空
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isNotEmpty(String string) {
		// Whitespace-only text such as "  " counts as empty because the length is taken after
		// trim.
		if (string != null && string.trim().length() > 0) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 判断字符串是否为空
	 * @param string
	 * @return
	 */
	public static final boolean isBlank(String string) {
		boolean result = true;
		// For every input this is the opposite of isNotEmpty(String), so null and whitespace-only
		// text are blank.
		if (string == null || string.trim().equals("")) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 判断对象的字符串形式 trim 后是否不为空
	 * 
	 * @param object
	 * @return
	 */
	public static boolean isNotEmpty(Object object) {
		boolean result = false;
		// The test runs on toString, so any object whose text trims to nothing counts as empty.
		if (object != null && object.toString().trim().length() > 0) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 按 utf-8 获取字符串的字节长度
	 * 
	 * @param string
	 * @return
	 */
	public static int getRealLength(String string) {
		return StringUtils.getRealLength(string, "utf-8");
	}

	/**
	 * 获取字符所需要的内存空间
	 * 
	 * @param string
	 *            字符串
	 * @param chartSet
	 *            编码集
	 * @return 返回字符所需要的内存空间
	 */
	public static int getRealLength(String string, String chartSet) {
		// Null is measured as "" and surrounding whitespace is not counted, so null gives 0 and "
		// ab " gives 2 in UTF-8, while a typical CJK character adds 3 bytes.
		string = StringUtils.nullToStrTrim(string);
		int length = 0;
		try {
			// An unknown charset name leaves length at 0 after the stack trace is printed.
			length = string.getBytes(chartSet).length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return length;
	}

	/**
	 * 用于参数格式化
	 * 
	 * @param string
	 * @param charSet
	 * @return
	 */
	public static String encode(String string, String charSet) {
		String result = "";
		// Null gives "" without encoding, and URLEncoder writes a space as "+", so "a b" becomes
		// "a+b".
		if (string != null) {
			try {
				result = URLEncoder.encode(string, charSet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String decode(String string, String charSet) {
		String result = "";
		if (string != null) {
			try {
				// URLDecoder turns "+" back into a space, and a malformed escape such as "%G1"
				// throws IllegalArgumentException, which is not caught here.
				result = URLDecoder.decode(string, charSet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 验证身份证号码长度是否为18位
	 * 
	 * @return true 长度正确
	 */
	public static boolean isID(String identityCard) {
		boolean idFalg = true;
		if (identityCard == null || "".equals(identityCard.trim())) {
			return false;
		}
		// 18
		int length = identityCard.trim().length();
		// Only the trimmed length is checked, so any 18 characters pass, digits or not.
		if (length != 18) {
			return false;
		}

		return idFalg;
	}

	/**
	 * 手机号码验证
	 * 
	 * @param strMobileNO
	 *            手机号
	 * @return true 手机号码样式正确
	 */
	public static boolean isMobileNO(String strMobileNO) {
		if (!isNotEmpty(strMobileNO)) {
			return false;
		}
		// ^[1][3-9][0-9]{9}$
		Pattern pattern = Pattern.compile("[1][3-9]\\d{9}");
		Matcher matcher = pattern.matcher(strMobileNO);
		if (matcher.matches()) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检测验证码
	 * 
	 * @param strAuthCode
	 *            短信验证码
	 * @return true 短信验证码格式正确
	 */
	public static boolean isAuthCode(String strAuthCode) {
		if (!isNotEmpty(strAuthCode)) {
			return false;
		}
		// 正则表达式
		Pattern pattern = Pattern.compile("\\d{6}");
		Matcher matcher = pattern.matcher(strAuthCode);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检测是否为正确
	 * 
	 * @param Password
	 *            密码
	 * @return true 密码长度正确
	 */
	public static boolean isPasswordLength(String Password) {
		boolean passwordflag = true;
		// 是否为空 6------16
		if (Password == null || "".equals(Password.trim())) {
			passwordflag = false;
		} else if (Password.trim().length() < 6 || Password.trim().length() > 16) {
			passwordflag = false;

		}

		return passwordflag;
	}

	/**
	 * 密码中有多个相同的字符 例如 11111 , zzzzzz
	 * 
	 * @param Password
	 *            密码
	 * @return true 密码是有相同的字符
	 */
	public static boolean isPasswordSame(String Password) {
		return StringUtils.isSame(Password);
	}

	/**
	 * 字符完全相同时返回 false, 否则返回 isPasswordContinuous 的结果
	 * 
	 * @param Password
	 *            密码
	 * @return
	 */
	public static boolean isPasswordSimple(String Password) {
		// 判断是否有相同字符
		boolean isPasswordSame = StringUtils.isSame(Password);

		// An all-same password such as "aaaa" returns false, the same result isPasswordContinuous
		// gives for "1234", so true means neither pattern was found.
		if (isPasswordSame) {
			return !isPasswordSame;
		}

		// 判断是否为 顺序 如 1234 和 9876
		return StringUtils.isPasswordContinuous(Password);

	}

	/**
	 * 检查纯数字密码中相邻数字的差值.
	 * 
	 * @param Password
	 * @return false 表示纯数字且相邻数字差值都在 -1 到 1 之间, 否则为 true.
	 */
	public static boolean isPasswordContinuous(String Password) {
		boolean isContinuous = true;
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher ma = pattern.matcher(Password);
		// The pattern also matches "", so an empty password skips the loop and returns false.
		if (ma.matches()) {
			// Stopping one short of the end keeps charAt(i + 1) in range.
			for (int i = 0; i < Password.length() - 1; i++) {
				int sub = 0;
				int number = Integer.parseInt(String.valueOf(Password.charAt(i)));
				if (i == Password.length() - 1) {// 判断是否为最后一个字符
					int numberUp = Integer.parseInt(String.valueOf(Password.charAt(i - 1)));
					sub = number - numberUp;
				} else {
					// 判断数字之间差值
					int numberNext = Integer.parseInt(String.valueOf(Password.charAt(i + 1)));

					sub = numberNext - number;
				}

				// 差值超出 -1 到 1 的范围时直接返回
				if (sub != 1 && sub > 0 || sub != -1 && sub < 0) {
					return isContinuous;
				}

			}
			isContinuous = false;
		}

		return isContinuous;
	}

	/**
	 * 判读字符完全相同,例如 111111 , zzzzzzzz ****为风险密码
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isSame(String value) {
		Pattern pattern = null;
		Matcher ma = null;
		boolean isSame = false;
		// Null throws NullPointerException and "" throws StringIndexOutOfBoundsException here, so
		// callers must pass at least one character.
		String substring = value.substring(0, 1);// 截取 首字符

		StringBuilder builder = new StringBuilder();
		// Quoting keeps a first character such as "*" or "." literal, and the repeat count equals
		// the whole length, so only text made entirely of that character matches, e.g. "zzzz" but
		// not "zzza".
		builder.append(Pattern.quote(substring));
		builder.append("{");
		// 拼接密码长度
		builder.append(value.length());
		builder.append("}");
		pattern = Pattern.compile(builder.toString());

		ma = pattern.matcher(value);
		isSame = ma.matches();

		return isSame;

	}

	/**
	 * 判断字符串中是否包含汉字
	 * 
	 * @param str
	 * @return
	 */
	public static final boolean isChineseCharacter(String str) {
		boolean temp = false;
		Pattern p = Pattern.compile("[\u4e00-\u9fbb]");
		Matcher m = p.matcher(str);
		// find() needs just one character from the range anywhere, so "abc汉" is true; null throws
		// NullPointerException.
		if (m.find()) {
			temp = true;
		}
		return temp;
	}

	/**
	 * 用于参数格式化 utf-8
	 * 
	 * @param string
	 * @return
	 */
	public static String encode(String string) {
		return StringUtils.encode(string, "utf-8");
	}

	/**
	 * 用于参数解码 utf-8
	 * 
	 * @param string
	 * @return
	 */
	public static String decode(String string) {
		return StringUtils.decode(string, "utf-8");
	}

	/**
	 * 显示是上午还是下午，返回不同的问候语
	 * 
	 * @return
	 */
	public static String AM_PM() {
		String strAmPm;
		GregorianCalendar egc = new GregorianCalendar();
		// AM_PM is read from the current time in the default time zone: 0 before noon, 1 from noon
		// on.
		if (egc.get(Calendar.AM_PM) == 0) {
			strAmPm = "上午好";
		} else if (egc.get(Calendar.AM_PM) == 1) {
			strAmPm = "下午好";
		} else {
			strAmPm = "今天好";
		}
		return strAmPm;
	}

	/**
	 * 对金额金额数据进行处理，添加千位符
	 * 
	 * @param sourceNum
	 * @return
	 */
	public static String threeComma(String sourceNum) {
		// targetNum keeps the original text so the fraction can be added back after the integer
		// part is grouped; null throws at the contains call.
		String targetNum = sourceNum;
		// 判断是否存在小数点，若有先提取小数点前的数字
		if (sourceNum.contains(".")) {
			int position = sourceNum.lastIndexOf(".");
			sourceNum = sourceNum.substring(0, position);
		}
		StringBuilder sourceNumStringBuilder = new StringBuilder(sourceNum);
		// 将字符串反转，后边开始计数
		String reverseSourceNumString = sourceNumStringBuilder.reverse().toString();
		String targetNumPre = "";
		for (int index = 0; index < reverseSourceNumString.length(); index++) {
			int start = index * 3;
			int end = start + 3;
			// The loop ends on the first chunk shorter than three, which is empty when the length
			// is a multiple of three: "123456" gives "654,321,", and the trailing comma is removed
			// below.
			if (end > reverseSourceNumString.length()) {
				// 截取从start到末尾的数字提取出来
				String targetNumSub = reverseSourceNumString.substring(start, reverseSourceNumString.length());
				targetNumPre = targetNumPre + targetNumSub;
				break;
			} else {
				// 截取集合后添加一个逗号，拼接在预拼接字符串上
				String targetNumSub = reverseSourceNumString.substring(start, end);
				targetNumPre = targetNumPre + targetNumSub + ",";
			}
		}
		// 负号前不保留逗号
		if (targetNumPre.endsWith(",-")) {
			targetNumPre = targetNumPre.substring(0, targetNumPre.length() - 2) + "-";
		}
		// 判断最后一个字符是不是逗号，如果是，去掉后输出
		if (targetNumPre.endsWith(",")) {
			targetNumPre = targetNumPre.substring(0, targetNumPre.length() - 1);
		}
		StringBuilder targetNumStringBuilder = new StringBuilder(targetNumPre);
		// 如果原来字符串需要添加小数位，做处理
		if (targetNum.contains(".")) {
			int position = targetNum.lastIndexOf(".");
			// substring(position) keeps the dot and its digits, so "-1234567.89" returns
			// "-1,234,567.89".
			targetNum = targetNumStringBuilder.reverse().toString() + targetNum.substring(position);
		} else {
			targetNum = targetNumStringBuilder.reverse().toString();
		}

		return targetNum;
	}
}
