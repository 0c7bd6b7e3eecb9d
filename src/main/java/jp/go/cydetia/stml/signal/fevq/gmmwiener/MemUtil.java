package jp.go.cydetia.stml.signal.fevq.gmmwiener;

import java.lang.reflect.Array;

/**
 * cのmalloc関数の代用をする処理をする関数
 *
 */
public class MemUtil {

	

	/**
	 * float型のベクターを確保する
	 * @param n サイズ
	 * @return float型のベクター
	 */
	public static float[] CreateVector(int n)
	{
		  // Java fills new arrays with zeros, so every Create* result starts zeroed; a negative
		  // size throws NegativeArraySizeException.
		  return new float[n];
	}
	public static double [] CreateDVector(int n)
	{
		  return new double[n];
	}
	public static char [] CreateCVector(int n)
	{
		return new char[n];
	}
	public static short [] CreateSVector(int n)
	{
		return new short[n];
	}
	
	public static int [] CreateIVector(int n)
	{
	  return new int[n];
	}
	public static float [][] CreateMatrix(int m, int n)
	{
		// Array.newInstance with two lengths allocates every row, giving a rectangular m by n
		// array like new float[m][n].
		int[] size = new int[] { m, n };
		return (float[][]) Array.newInstance(float.class,size);
	}

	public static double [][] CreateDMatrix(int m, int n)
	{
		int[] size = new int[] { m, n };
		return (double[][]) Array.newInstance(double.class,size);
	}
	
	public static char[][] CreateCMatrix(int m, int n)
	{
		int[] size = new int[] { m, n };
		return (char[][])Array.newInstance(char.class,size);
	}
	
	public static short[][] CreateSMatrix(int m, int n)
	{
		int[] size = new int[] { m, n };
		return (short[][])Array.newInstance(short.class,size);
	}
	
	public static int[][] CreateIMatrix(int m, int n)
	{
		int[] size = new int[] { m, n };
		return (int[][])Array.newInstance(int.class,size);
	}
	
	
	/**
	 * float配列に0を代入する
	 * @param Vec float配列
	 * @param n サイズ
	 * @return void
	 */
	public static void  ZeroVector(float[] Vec, int n)
	{
		// Only the first n entries are cleared; n above the length throws
		// ArrayIndexOutOfBoundsException, and n of zero or less does nothing.
		for (int i = 0; i< n; i++){
			Vec[i] = 0;
		}
		
	}
	/**
	 * double配列に0を代入する
	 * @param Vec double配列 
	 * @param n サイズ
	 * @return void
	 */
	public static void ZeroDVector(double[] Vec, int n)
	{
		// Callers may pass a count shorter than the array, for example FilLenHalf+1 for Impulse of
		// length FilLen.
		for (int i = 0; i< n; i++){
			Vec[i] = 0;
		}
		
	}
	/**
	 * char配列に0を代入する
	 * @param Vec char配列
	 * @param n サイズ
	 * @return void
	 */
	public static void ZeroCVector(char[] Vec, int n)
	{
		for (int i = 0; i< n; i++){
			Vec[i] = 0;
		}
		
	}
	/**
	 * short配列に0を代入する
	 * @param Vec short配列
	 * @param n サイズ
	 * @return void
	 */
	public static void ZeroSVector(short[] Vec, int n)
	{
		for (int i = 0; i< n; i++){
			Vec[i] = 0;
		}
		
	}
	/**
	 * int配列に0を代入する
	 * @param Vec int配列
	 * @param n サイズ
	 * @return void
	 */
	public static void ZeroIVector(int[] Vec, int n)
	{
		for (int i = 0; i< n; i++){
			Vec[i] = 0;
		}
		
	}
	/**
	 * float二次配列に0を代入する
	 * @param Mat float二次配列
	 * @param m サイズその１
	 * @param n サイズその２
	 * @return void
	 */
	
	public static void ZeroMatrix(float[][] Mat, int m, int n)
	{
		// Each row Mat[i] for i < m must exist and hold at least n entries, or the loop throws.
		for(int i = 0; i < m; i++){
			for(int j = 0; j < n; j++){
				Mat[i][j] = 0;
			}
		}
	}

	/**
	 * double２次配列に0を代入する
	 * @param Mat double二次配列
	 * @param m サイズその１
	 * @param n サイズその２
	 * @return void
	 */
	public static void ZeroDMatrix(double[][] Mat, int m, int n)
	{
		for(int i = 0; i < m; i++){
			for(int j = 0; j < n; j++){
				Mat[i][j] = 0;
			}
		}
	}
	
	/**
	 * char２次配列に0を代入する
	 * @param Mat char二次配列
	 * @param m サイズその１
	 * @param n サイズその２
	 * @return void
	 */
	
	public static void ZeroCMatrix(char[][] Mat, int m, int n)
	{
		for(int i = 0; i < m; i++){
			for(int j = 0; j < n; j++){
				Mat[i][j] = 0;
			}
		}
	}
	
	/**
	 * short２次配列に0を代入する
	 * @param Mat short２次配列
	 * @param m サイズその１
	 * @param n サイズその２
	 * @return void
	 */
	public static void ZeroSMatrix(short[][] Mat, int m, int n)
	{
		for(int i = 0; i < m; i++){
			for(int j = 0; j < n; j++){
				Mat[i][j] = 0;
			}
		}
	}
	
	/**
	 * int２次配列に0を代入する
	 * @param Mat int２次配列
	 * @param m サイズその１
	 * @param n サイズその２
	 * @return void
	 */
	
	public static void ZeroIMatrix(int[][] Mat, int m, int n)
	{
		for(int i =0; i< m; i++){
			for(int j = 0; j < n; j++){
				Mat[i][j] = 0;
			}
		}
	}

}
