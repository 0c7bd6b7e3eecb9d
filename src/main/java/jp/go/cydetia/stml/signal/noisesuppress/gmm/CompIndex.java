/*
 * Reads a 512-by-24 table of code numbers from a text file into the shared instance, whose field
 * stays null until a load succeeds. initialize fills a local array and assigns it to the field
 * only after exactly 512 valid rows, so a failed call keeps any table loaded earlier.
 */
package jp.go.cydetia.stml.signal.noisesuppress.gmm;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * クリーン音声 GMM の 512 混合それぞれが 24 チャネルで使うコード番号 (0..15)。
 * ファイルは 1 行 1 混合、空白区切りの 24 整数。'#' で始まる行は注釈。
 */
public class CompIndex {
	private static final CompIndex Instance = new CompIndex();

	public int[][] CompIndex;

	static public CompIndex getInstance() {
		return Instance;
	}

	public boolean initialize(String file) {
		int[][] index = new int[512][24];
		int m = 0;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] v = line.split("\\s+");
				// A 513th data row, or a row with other than 24 fields, fails; returning here
				// still closes the reader in the finally block.
				if (m == 512 || v.length != 24)
					return false;
				for (int d = 0; d < 24; d++)
					index[m][d] = Integer.parseInt(v[d]);
				m++;
			}
		} catch (IOException e) {
			return false;
		} catch (NumberFormatException e) {
			return false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		// Fewer than 512 data rows also fails, e.g. a file with 511 rows returns false and leaves
		// the field untouched.
		if (m != 512)
			return false;
		CompIndex = index;
		return true;
	}
}
