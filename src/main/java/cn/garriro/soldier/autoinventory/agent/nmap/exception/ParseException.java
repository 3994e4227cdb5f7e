/*
 * Checked exception with a message and optional cause, thrown when a scan or topology document
 * fails to parse.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.exception;

/**
 * 元数据文件解析异常
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}

	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
