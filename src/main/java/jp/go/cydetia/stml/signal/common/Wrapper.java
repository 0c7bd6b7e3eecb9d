package jp.go.cydetia.stml.signal.common;

/**
 * 出力引数として値を受け渡すための入れ物
 */
public class Wrapper<T> {
	private T m_data;

	public Wrapper() {
	}

	public Wrapper(T data) {
		m_data = data;
	}

	public T getData() {
		return m_data;
	}

	public void setData(T data) {
		m_data = data;
	}
}
