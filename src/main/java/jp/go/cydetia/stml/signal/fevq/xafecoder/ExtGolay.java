/*
 * Error-control helpers for 16-bit words and byte blocks. golay_encode maps a 16-bit data word to
 * a 16-bit check word by XOR-ing generator rows. golay_errors uses golay_encode to repair a
 * data/check pair in place, trying flips of up to three bits across the two words. crc_encode
 * folds 22 nibbles through a 4-bit lookup table that the constructor builds. pc_crc_encode derives
 * a two-slot check over 14 entries, and the *_errors methods recompute a check and compare it with
 * the stored one.
 */
package jp.go.cydetia.stml.signal.fevq.xafecoder;

import jp.go.cydetia.stml.signal.common.Wrapper;

public class ExtGolay {
	/**
	 * Row i is XOR-ed into the check word when bit i of the data is set, so the code is linear:
	 * encode(a ^ b) equals encode(a) ^ encode(b).
	 */
	private final int[] G_MATRIX = {0x808B,0xC0CE,0xE0ED,0x7077,0xB8B0,0x5C58,0x2E2C,0x1716,
	                           0x8B01,0x4581,0x22C1,0x1161,0x08B1,0x0459,0x022D,0x0117};

	private byte[] m_Crc4_lut;
	/**
	 * DATA_LEN serves as both the lookup table size and the number of bits in a data or check
	 * word.
	 */
	private static final int DATA_LEN =16;

	public ExtGolay() {
		byte crc;
		byte poly = (byte)0x0C;

		m_Crc4_lut = new byte[DATA_LEN];

		// Each 4-bit value is shifted right four times, with the polynomial XOR-ed in whenever the
		// low bit is set. For example, i = 1 goes 1, 12, 6, 3, 13, so entry 1 is 13. Every entry
		// stays within 0..15, which keeps crc ^ nibble a valid index in crc_encode.
		for (byte i=0; i < DATA_LEN; i++) {
			crc = i;
			for (short j=0; j < 4; j++) {
				if ((crc & 0x0001) != 0) 
					crc = (byte) ((crc >> 1)^poly);
				else
					crc = (byte)(crc >> 1);
			}
			m_Crc4_lut[i] = crc;
		}
	}

	public short golay_encode(short Data) {
		short	golay_code = 0;
		short	data_mask = 1;
		int		i = 0;

		// Bit i selects G_MATRIX[i]; for Data = 0x0003 the result is 0x808B ^ 0xC0CE = 0x4045. The
		// compound ^= narrows each row to 16 bits. At i = 15 the shifted mask becomes negative,
		// but it still tests bit 15, because Data is sign-extended the same way.
		while (i < DATA_LEN) {
			if ((data_mask & Data) != 0)
				golay_code ^= G_MATRIX[i];
			i++;
			data_mask <<= 1;
		}

		return golay_code;
	}


	/**
	 * Returns false when Crc already matches the encoded Data, or when flipping at most three bits
	 * made them match; in that case the flipped values are written back through the wrappers.
	 * Returns true, leaving both wrappers unchanged, when no such pattern exists.
	 */
	public boolean golay_errors(Wrapper<Short> Data, Wrapper<Short> Crc) 
    {       
        short data_copy = 0;
        short crc_copy = 0;
        int i;
        int j;
        int k;
        
        // The searches run in order of rising weight: one data bit, one check bit, two data bits,
        // two check bits, one of each, three data bits, three check bits, two data plus one check
        // bit, then one data plus two check bits. The first match wins, so lighter patterns are
        // preferred.
        if (Crc.getData() != golay_encode(Data.getData())) 
        {
            for (i = 0; i < DATA_LEN; i++) 
            {
                data_copy = (short)(Data.getData() ^ (1 << i));
                if (Crc.getData() == (golay_encode(data_copy))) 
                {
                    Data.setData(data_copy);
                    return false;
                }
            } // for (i = 0; i < 16; i++) 
            
            
            for (i = 0; i < DATA_LEN; i++) 
            {
                crc_copy = (short)(Crc.getData() ^ (1 << i));
                if ((crc_copy == golay_encode(Data.getData()))) 
                {
                    Crc.setData(crc_copy);
                    return false;
                }
            } // for (i = 0; i < 16; i++) 

            for (i = 0; i < DATA_LEN - 1; i++) {
                for (j = i + 1; j < DATA_LEN; j++) {
                    data_copy = (short)(Data.getData() ^ ((1 << i) | (1 << j)));
                    if (Crc.getData() == (golay_encode(data_copy))) {
                        Data.setData(data_copy);
                        return false;
                    }
                }
            }

            for (i = 0; i < DATA_LEN - 1; i++) {
                for (j = i + 1; j < DATA_LEN; j++) {
                    crc_copy = (short)(Crc.getData() ^ ((1 << i) | (1 << j)));
                    if ((crc_copy == golay_encode(Data.getData()))) {
                        Crc.setData(crc_copy);
                        return false;
                    }
                }
            }

            // Mixed patterns update both wrappers together, so the returned pair always encodes
            // consistently.
            for (i = 0; i < DATA_LEN; i++) {
                data_copy = (short)(Data.getData() ^ (1 << i));
                for (j = 0; j < DATA_LEN; j++) {
                    crc_copy = (short)(Crc.getData() ^ (1 << j));
                    if ((crc_copy == golay_encode(data_copy))) {
                        Crc.setData(crc_copy);
                        Data.setData(data_copy);
                        return false;
                    }       /* if ((crc_copy == golay_encode(data_copy))) */
                }           /* for (j=0; j<DATA_LEN; j++) */
            }               /* for (i=0; i<DATA_LEN; i++) */

            for (i = 0; i < DATA_LEN - 2; i++) {
                for (j = i + 1; j < DATA_LEN - 1; j++) {
                    for (k = j + 1; k < DATA_LEN; k++) {
                        data_copy = (short)(Data.getData() ^ ((1 << i) | (1 << j) | (1 << k)));
                        if (Crc.getData() == golay_encode(data_copy)) {
                            Data.setData(data_copy);
                            return false;
                        }
                    }
                }
            }

            for (i = 0; i < DATA_LEN - 2; i++) {
                for (j = i + 1; j < DATA_LEN - 1; j++) {
                    for (k = j + 1; k < DATA_LEN; k++) {
                        crc_copy = (short)(Crc.getData() ^ ((1 << i) | (1 << j) | (1 << k)));
                        if (crc_copy == golay_encode(Data.getData())) {
                            Crc.setData(crc_copy);
                            return false;
                        }
                    }
                }
            }

            for (i = 0; i < DATA_LEN - 1; i++) {
                for (j = i + 1; j < DATA_LEN; j++) {
                    data_copy = (short)(Data.getData() ^ ((1 << i) | (1 << j)));
                    for (k = 0; k < DATA_LEN; k++) {
                        crc_copy = (short)(Crc.getData() ^ (1 << k));
                        if (crc_copy == golay_encode(data_copy)) {
                            Crc.setData(crc_copy);
                            Data.setData(data_copy);
                            return false;
                        }
                    }
                }
            }

            for (i = 0; i < DATA_LEN - 1; i++) {
                for (j = i + 1; j < DATA_LEN; j++) {
                    crc_copy = (short)(Crc.getData() ^ ((1 << i) | (1 << j)));
                    for (k = 0; k < DATA_LEN; k++) {
                        data_copy = (short)(Data.getData() ^ (1 << k));
                        if (crc_copy == (golay_encode(data_copy))) {
                            Crc.setData(crc_copy);
                            Data.setData(data_copy);
                            return false;
                        }
                    }
                }
            }
            // This is reached only after every pattern of weight three or less has failed.
            return true;
        }       /* if (crc != golay_encode(data)) */
        return false;
    }   /* _Bool golay_errors */



	/**
	 * Reads the first 11 bytes, low nibble before high nibble, so Data must hold at least 11
	 * bytes. Each nibble is XOR-ed with the running remainder, which starts at 0, and the result
	 * indexes the table.
	 */
	public byte crc_encode(byte[] Data) {
		byte data_nibb;
		byte crc = 0;

		for ( short i = 0; i < 22; i++ ) {
			if ( i % 2 == 0 ) {
				data_nibb = (byte)(Data[i/2] & 0x0F);
			} else {
				// The mask is applied to the int value before the shift, so sign extension of the
				// byte cannot push the nibble above 15.
				data_nibb = (byte)((Data[i/2] & 0xF0) >> 4);
			}
			crc = m_Crc4_lut[crc ^ data_nibb];
		} // for (i=0; i<22; i++)

		return crc;
	}

	/**
	 * Returns true when the stored four-bit check differs from the one recomputed over the same 11
	 * bytes.
	 */
	boolean crc_errors(byte[] Data, byte Crc) {
		byte	crc_check;

		crc_check = crc_encode(Data);

		if (Crc == crc_check)
			return false;
		else
			return true;
	}


	/**
	 * Pc_crc needs two slots and is overwritten; Pc_data needs 14 entries. Any entry that differs
	 * from Pc_crc[0] counts as a one. Starting from (0,0), a first entry of 1 gives (1,1), and a
	 * following 0 then gives (0,1).
	 */
	void pc_crc_encode(byte[] Pc_data, byte[] Pc_crc) {
		int i;

			Pc_crc[0] = 0;
			Pc_crc[1] = 0;
			for (i=0; i<14; i++) {
				if ((Pc_data[i] ^ Pc_crc[0]) != 0 ) {
					Pc_crc[0] =(byte)(Pc_crc[1] ^ 1);
					Pc_crc[1] =(byte) 1;
				} else {
					Pc_crc[0] = Pc_crc[1];
					Pc_crc[1] = 0;
				}
			} // for (i=0; i<14; i++)
			return;
	}

	/**
	 * Recomputes the check into a fresh two-slot array and returns true if either slot differs
	 * from Pc_crc.
	 */
	boolean pc_crc_errors(byte[] Pc_data, byte[] Pc_crc) {

		byte[] pc_crc_check = new byte[2];

		pc_crc_encode(Pc_data, pc_crc_check);

		if ( (Pc_crc[0] ^ pc_crc_check[0]) != 0 )
			return true;
		else if ((Pc_crc[1] ^ pc_crc_check[1]) != 0 )
			return true;
		else
			return false;
	}

}
