/*
 * Turns per-frame speech features into a compact framed bitstream written to the m_MFCC output
 * queue. Encode reads, for each frame, a VAD flag and 14 coefficients, plus a pitch period and a
 * voicing class. quantise_and_print then vector-quantises coefficient pairs against rate-specific
 * codebooks. It codes the first pitch of each frame pair absolutely and the second relative to
 * recent quantised pitches, and packs everything with CRC bits. Two pairs fill a 27-byte group,
 * and 24 frames after a 6-byte header form one multiframe. XafeCoder_Init must run first, then
 * XafeCoder_Do once per available pair, then XafeCoder_Flush to pad and close; pfQPHistory,
 * iReliableFlag, print_two_pairs_mfcc, framecount and mframeCounter carry state between calls.
 */
package jp.go.cydetia.stml.signal.fevq.xafecoder;

import jp.go.cydetia.stml.signal.common.Wrapper;
import jp.go.cydetia.stml.signal.fevq.memorystream.HTKFeature;
import jp.go.cydetia.stml.signal.fevq.memorystream.MFCC;
import jp.go.cydetia.stml.signal.fevq.memorystream.PitchPeriod;
import jp.go.cydetia.stml.signal.fevq.memorystream.VADData;
import jp.go.cydetia.stml.signal.fevq.memorystream.VoicingClass;

public class ExtCoderVAD {

  /**
   * Index 0 marks an unvoiced frame in both pitch quantisers; every voiced index they produce is
   * at least 1.
   */
  private static final int UNVOICED_CODE = 0;
  /**
   * Floor for the differential thresholds; with MAX_PERIOD it also bounds the log range that the
   * two DELTA_WIDTH constants divide.
   */
  private static final float MIN_PERIOD = 19.0f;
  private static final float MAX_PERIOD = 140.0f;
  /**
   * Natural log of MIN_PERIOD, the origin of both absolute log grids.
   */
  private static final float LOG_OF_19 = 2.944439f;
  /**
   * Index k of the 7-bit absolute quantiser reconstructs to exp(LOG_OF_19 + (k - 0.5) *
   * DELTA_WIDTH_1) for k from 1 to 127; the 5-bit coarse grid in quant_pitch_diff does the same
   * with DELTA_WIDTH_2 and k up to 31.
   */
  private static final float DELTA_WIDTH_1 = 0.015726011f; // (log(140.0) -
                                                           // log(19.0)) / 127.0
  private static final float DELTA_WIDTH_2 = 0.064425915f; // (log(140.0) -
                                                           // log(19.0)) / 31.0

  private static final int NUM_MULTI_LEVELS_1 = 26;
  /**
   * Number of fine logarithmic steps placed in the interval at the multilevel column: 26 for table
   * 1 and 24 for table 2. Each step costs one codeword, and with the coarse steps every row still
   * ends at codeword 31, the largest value the 5-bit pitch2 field holds.
   */
  private static final int NUM_MULTI_LEVELS_2 = 24;
  /**
   * Ratios applied to a reference quantised period. The row is picked by that reference (up to 30,
   * up to 60, up to 95, or above), and each row ascends, so multiplying by the reference gives
   * increasing decision thresholds.
   */
  private static final float[][] pfRatioThld_1 = { { 0.816300f,
      1.225000f, 2.000000f, 3.000000f, 4.000000f, 5.000000f },
          { 0.816300f, 1.225000f, 1.500000f, 2.000000f, 2.500000f,
              3.000000f },
          { 0.500000f, 0.666700f, 0.816300f, 1.225000f, 1.500000f,
              2.000000f },
          { 0.250000f, 0.333300f, 0.500000f, 0.666700f, 0.816300f,
              1.225000f } };
  /**
   * Per row, the column whose interval up to the next column gets the fine grid; columns before it
   * are coarse one-codeword steps. Row 0 starts fine at once, and row 3 starts after four coarse
   * steps.
   */
  private static final int[] piMultiLevelIndex_1 = { 0, 0, 2, 4 };

  /**
   * Same role as pfRatioThld_1 with eight columns, used when quant_pitch_diff takes its reference
   * from an older period.
   */
  private static final float[][] pfRatioThld_2 = { { 0.778100f,
      1.285200f, 1.500000f, 2.000000f, 2.500000f, 3.000000f, 4.000000f,
      5.000000f },
          { 0.666700f, 0.778100f, 1.285200f, 1.500000f, 2.000000f,
              2.500000f, 3.000000f, 4.000000f },
          { 0.333300f, 0.500000f, 0.666700f, 0.778100f, 1.285200f,
              1.500000f, 1.750000f, 2.000000f },
          { 0.200000f, 0.250000f, 0.333300f, 0.500000f, 0.666700f,
              0.778100f, 1.285200f, 1.500000f } };
  /**
   * Fine-grid column per row for pfRatioThld_2.
   */
  private static final int[] piMultiLevelIndex_2 = { 0, 1, 3, 5 };

  /**
   * Per frame, HTKFeature supplies 14 values, VADData one flag, PitchPeriod one period and
   * VoicingClass one class; m_MFCC receives every output byte.
   */
  private HTKFeature m_HTKFeature;
  private VADData m_VADData;
  private PitchPeriod m_PitchPeriod;
  private VoicingClass m_VoicingClass;
  private MFCC m_MFCC;

  /**
   * Holds two pair packings of 108 bits each: 88 coefficient bits, 4 CRC bits, and 16 pitch, class
   * and check bits. The first pair fills bytes 0 to 12 and the low nibble of 13; the second fills
   * the high nibble of 13 through byte 26.
   */
  private byte[] four_framesmfcc;
  /**
   * Rate code from CommonVAD set by SetCodeBook; it selects the codebooks and fills the low two
   * header bits.
   */
  private byte sampRate;
  /**
   * Per-rate weights for the squared C0 and logE errors in the weighted codebook search.
   */
  private double weight_c0, weight_logE;
  /**
   * Last three quantised pitch periods, newest at index 0. An unvoiced frame stores 0, which
   * quant_pitch_diff treats as no reference.
   */
  private float[] pfQPHistory;
  /**
   * Carries quant_pitch_diff's reliability result to the next call: true after the coarse or
   * previous-period branches, false after an unvoiced frame or the older-reference branch.
   */
  private boolean iReliableFlag;
  /**
   * True once the first pair of a 27-byte group has been written and the second is pending; it
   * decides where the next pair lands in four_framesmfcc.
   */
  private boolean print_two_pairs_mfcc;
  /**
   * Frames in the current multiframe, counted two per Encode call. XafeCoder_Do wraps it at 24,
   * and XafeCoder_Flush makes it odd to mark a trailing single frame.
   */
  int framecount;
  private boolean doNoiseSuppress;
  private boolean m_UsedParticle;
  /**
   * Multiframe number for the header; Encode keeps it in 0 to 15, and it starts at 1 after Init or
   * Reset.
   */
  int mframeCounter;
  /**
   * Supplies the 4-bit coefficient CRC, the two pitch/class check bits and the Golay word for the
   * header.
   */
  private ExtGolay extGolay;

  public ExtCoderVAD() {
    m_HTKFeature = HTKFeature.getInstance();
    m_VADData = VADData.getInstance();
    m_PitchPeriod = PitchPeriod.getInstance();
    m_VoicingClass = VoicingClass.getInstance();
    m_MFCC = MFCC.getInstance();

    // 4 * 3 * 18 / 8 = 27 bytes, room for two 108-bit pairs.
    four_framesmfcc = new byte[4 * 3 * 18 / 8];
    pfQPHistory = new float[3];
    // Zeros mean no voiced reference, so until a voiced pitch enters the history, quant_pitch_diff
    // uses its coarse absolute branch.
    pfQPHistory[0] = pfQPHistory[1] = pfQPHistory[2] = 0.0f;
    extGolay = new ExtGolay();
  }

  /**
   * Quantises one or two frames and appends them to m_MFCC, packing a pair at a time into the
   * shared group buffer. Both branches compute the same fields: seven codebook indices per frame,
   * a 7-bit absolute index for Period1, a 5-bit differential index for Period2 and one class bit
   * each. They differ only in bit offsets, because a pair is 13.5 bytes long.
   */
  private void quantise_and_print(HTK_DataFrame HTKDataframe1,
                                  HTK_DataFrame HTKDataframe2,
                                  float Period1,
                                  float Period2,
                                  byte Class1,
                                  byte Class2,
                                  int numFrames) {
    byte[] two_frames_copy = new byte[11];
    byte[] index_array = new byte[14];
    byte[] pc_data = new byte[14];
    byte[] pc_crc = new byte[2];
    float quant_pitch1 = 0.0f, quant_pitch2 = 0.0f;
    byte pitch1_index = 0, pitch2_index = 0, class1_index = 0, class2_index =
        0;
    byte crc;

    // Frame 1's indices fill index_array[0..6]: six 6-bit values (the sixth carries the VAD bit)
    // and one 8-bit C0/logE index.
    get_best_dataframe(index_array, HTKDataframe1);

    // 1st pitch value
    {
      // The Wrapper objects act as output parameters; their results are copied back into the
      // locals right after each call.
      Wrapper<Float> quantPitch1 = new Wrapper<Float>(quant_pitch1);
      Wrapper<Byte> pitch1Index = new Wrapper<Byte>(pitch1_index);

      quant_pitch_abs(Period1, quantPitch1, pitch1Index);

      quant_pitch1 = quantPitch1.getData().floatValue();
      pitch1_index = pitch1Index.getData().byteValue();
    }

    // 1st class value
    {
      Wrapper<Byte> class1Index = new Wrapper<Byte>(class1_index);

      get_class_bit(Class1, class1Index);

      class1_index = class1Index.getData().byteValue();
    }

    // Shifting before frame 2 is coded makes Period1's quantised value the newest reference in
    // quant_pitch_diff.
    pfQPHistory[2] = pfQPHistory[1];
    pfQPHistory[1] = pfQPHistory[0];
    pfQPHistory[0] = quant_pitch1;

    // Encode passes 1 here when it read two frames and 2 when it read one. In the second case
    // frame 2 is never touched, so index_array[7..13], pitch2_index and class2_index stay 0 and
    // the second slot packs as zeros.
    if (numFrames == 1) {
      // get_best_dataframe writes from index 0, so frame 2's seven indices go through a 7-byte
      // scratch array and are copied into index_array[7..13].
      int tmpIndexSize = index_array.length - 7;
      byte[] tmpIndex = new byte[tmpIndexSize];
      int i = 0;
      for (i = 0; i < tmpIndexSize; i++)
        tmpIndex[i] = index_array[i + 7];

      get_best_dataframe(tmpIndex, HTKDataframe2);
      for (i = 0; i < tmpIndexSize; i++)
        index_array[i + 7] = tmpIndex[i];

      // next pitch value
      {
        // iReliableFlag goes in and comes back out, so the reliability decision survives to the
        // next pair.
        Wrapper<Boolean> reliableFlag = new Wrapper<Boolean>(iReliableFlag);
        Wrapper<Float> quantPitch2 = new Wrapper<Float>(quant_pitch2);
        Wrapper<Byte> pitch2Index = new Wrapper<Byte>(pitch2_index);

        quant_pitch_diff(Period2,
            pfQPHistory,
            reliableFlag,
            quantPitch2,
            pitch2Index);

        iReliableFlag = reliableFlag.getData().booleanValue();
        quant_pitch2 = quantPitch2.getData().floatValue();
        pitch2_index = pitch2Index.getData().byteValue();
      }

      //
      // Work out bit representation for the second class value
      {
        Wrapper<Byte> class2Index = new Wrapper<Byte>(class2_index);

        get_class_bit(Class2, class2Index);

        class2_index = class2Index.getData().byteValue();
      }
      // After this shift the newest entry is Period2's quantised value, which the next pair's
      // frame 1 pushes down to index 1.
      pfQPHistory[2] = pfQPHistory[1];
      pfQPHistory[1] = pfQPHistory[0];
      pfQPHistory[0] = quant_pitch2;
    }

    // First pair of a group, packed from byte 0.
    if (!print_two_pairs_mfcc) {
      // The 88 coefficient bits go low bit first: per frame, six 6-bit indices and then the 8-bit
      // index 6. Example: index_array[0] = 37 and index_array[1] = 11 give byte 0 = 37 | ((11 <<
      // 6) & 0xC0) = 0xE5, and byte 1 starts with 11 >> 2 = 2. The masks also drop the sign bits
      // that indices above 127 pick up from the byte cast.
      four_framesmfcc[0] = (byte) (index_array[0] & 0x3f);
      four_framesmfcc[0] |= (byte) ((index_array[1] << 6) & 0xC0);
      four_framesmfcc[1] = (byte) ((index_array[1] >> 2) & 0xf);
      four_framesmfcc[1] |= (byte) ((index_array[2] << 4) & 0xF0);
      four_framesmfcc[2] = (byte) ((index_array[2] >> 4) & 0x3);
      four_framesmfcc[2] |= (byte) ((index_array[3] << 2) & 0xFC);
      four_framesmfcc[3] = (byte) (index_array[4] & 0x3f);
      four_framesmfcc[3] |= (byte) ((index_array[5] << 6) & 0xC0);
      four_framesmfcc[4] = (byte) ((index_array[5] >> 2) & 0xf);
      four_framesmfcc[4] |= (byte) ((index_array[6] << 4) & 0xF0);
      four_framesmfcc[5] = (byte) ((index_array[6] >> 4) & 0xf);
      four_framesmfcc[5] |= (byte) ((index_array[7] << 4) & 0xF0);
      four_framesmfcc[6] = (byte) ((index_array[7] >> 4) & 0x3);
      four_framesmfcc[6] |= (byte) ((index_array[8] << 2) & 0xFC);
      four_framesmfcc[7] = (byte) (index_array[9] & 0x3f);
      four_framesmfcc[7] |= (byte) ((index_array[10] << 6) & 0xC0);
      four_framesmfcc[8] = (byte) ((index_array[10] >> 2) & 0xf);
      four_framesmfcc[8] |= (byte) ((index_array[11] << 4) & 0xF0);
      four_framesmfcc[9] = (byte) ((index_array[11] >> 4) & 0x3);
      four_framesmfcc[9] |= (byte) ((index_array[12] << 2) & 0xFC);
      four_framesmfcc[10] = (byte) (index_array[13] & 0xff);

      int index = 0;
      for (index = 0; index < 11; index++)
        two_frames_copy[index] = four_framesmfcc[index];

      // The CRC covers the 11 coefficient bytes, and only its low 4 bits are kept, in the low
      // nibble of byte 11.
      crc = extGolay.crc_encode(two_frames_copy);

      four_framesmfcc[11] = (byte) (crc & 0xf);

      // pc_data spreads 14 bits one per byte: pitch1 bits 0-6, pitch2 bits 0-4, then the two class
      // bits. pc_crc_encode writes two check bits into pc_crc.
      for (index = 0; index < 7; index++) {
        pc_data[index] = (byte) ((pitch1_index >> index) & 0x1);
      }
      for (index = 7; index < 12; index++) {
        pc_data[index] = (byte) ((pitch2_index >> (index - 7)) & 0x1);
      }
      pc_data[12] = (byte) (class1_index & 0x1);
      pc_data[13] = (byte) (class2_index & 0x1);
      extGolay.pc_crc_encode(pc_data, pc_crc);
      // Byte 11's high nibble takes pitch1 bits 0-3, byte 12 takes pitch1 bits 4-6 and all of
      // pitch2, and byte 13 gets only its low nibble.
      four_framesmfcc[11] |= (byte) ((pitch1_index << 4) & 0xF0);
      four_framesmfcc[12] = (byte) ((pitch1_index >> 4) & 0x7);
      four_framesmfcc[12] |= (byte) ((pitch2_index << 3) & 0xF8);
      // Assigning rather than OR-ing here clears the high nibble left by the previous group's
      // second pair.
      four_framesmfcc[13] = (byte) (class1_index & 0x1);
      four_framesmfcc[13] |= (byte) ((class2_index << 1) & 0x2);
      four_framesmfcc[13] |= (byte) ((pc_crc[0] << 2) & 0x4);
      four_framesmfcc[13] |= (byte) ((pc_crc[1] << 3) & 0x8);

      // Fourteen bytes go out although byte 13's high nibble is still 0 here.
      m_MFCC.set(four_framesmfcc, 14);

      print_two_pairs_mfcc = true;
    }
    else {
      // two_frames_copy gets the same byte-aligned layout as in the first pair, so the CRC is
      // computed the same way; the stream copy below is offset by four bits.
      two_frames_copy[0] = (byte) (index_array[0] & 0x3f);
      two_frames_copy[0] |= (byte) ((index_array[1] << 6) & 0xC0);
      two_frames_copy[1] = (byte) ((index_array[1] >> 2) & 0xf);
      two_frames_copy[1] |= (byte) ((index_array[2] << 4) & 0xF0);
      two_frames_copy[2] = (byte) ((index_array[2] >> 4) & 0x3);
      two_frames_copy[2] |= (byte) ((index_array[3] << 2) & 0xFC);
      two_frames_copy[3] = (byte) (index_array[4] & 0x3f);
      two_frames_copy[3] |= (byte) ((index_array[5] << 6) & 0xC0);
      two_frames_copy[4] = (byte) ((index_array[5] >> 2) & 0xf);
      two_frames_copy[4] |= (byte) ((index_array[6] << 4) & 0xF0);
      two_frames_copy[5] = (byte) ((index_array[6] >> 4) & 0xf);
      two_frames_copy[5] |= (byte) ((index_array[7] << 4) & 0xF0);
      two_frames_copy[6] = (byte) ((index_array[7] >> 4) & 0x3);
      two_frames_copy[6] |= (byte) ((index_array[8] << 2) & 0xFC);
      two_frames_copy[7] = (byte) (index_array[9] & 0x3f);
      two_frames_copy[7] |= (byte) ((index_array[10] << 6) & 0xC0);
      two_frames_copy[8] = (byte) ((index_array[10] >> 2) & 0xf);
      two_frames_copy[8] |= (byte) ((index_array[11] << 4) & 0xF0);
      two_frames_copy[9] = (byte) ((index_array[11] >> 4) & 0x3);
      two_frames_copy[9] |= (byte) ((index_array[12] << 2) & 0xFC);
      two_frames_copy[10] = (byte) (index_array[13] & 0xff);
      crc = extGolay.crc_encode(two_frames_copy);

      // The second pair starts at bit 4 of byte 13; OR keeps the first pair's class and check bits
      // in the low nibble. Its coefficients end in the low nibble of byte 24.
      four_framesmfcc[13] |= (byte) ((index_array[0] << 4) & 0xF0);
      four_framesmfcc[14] = (byte) ((index_array[0] >> 4) & 0x3);
      four_framesmfcc[14] |= (byte) ((index_array[1] << 2) & 0xFC);
      four_framesmfcc[15] = (byte) (index_array[2] & 0x3f);
      four_framesmfcc[15] |= (byte) ((index_array[3] << 6) & 0xC0);
      four_framesmfcc[16] = (byte) ((index_array[3] >> 2) & 0xf);
      four_framesmfcc[16] |= (byte) ((index_array[4] << 4) & 0xF0);
      four_framesmfcc[17] = (byte) ((index_array[4] >> 4) & 0x3);
      four_framesmfcc[17] |= (byte) ((index_array[5] << 2) & 0xFC);
      four_framesmfcc[18] = (byte) (index_array[6] & 0xff);
      four_framesmfcc[19] = (byte) (index_array[7] & 0x3f);
      four_framesmfcc[19] |= (byte) ((index_array[8] << 6) & 0xC0);
      four_framesmfcc[20] = (byte) ((index_array[8] >> 2) & 0xf);
      four_framesmfcc[20] |= (byte) ((index_array[9] << 4) & 0xF0);
      four_framesmfcc[21] = (byte) ((index_array[9] >> 4) & 0x3);
      four_framesmfcc[21] |= (byte) ((index_array[10] << 2) & 0xFC);
      four_framesmfcc[22] = (byte) (index_array[11] & 0x3f);
      four_framesmfcc[22] |= (byte) ((index_array[12] << 6) & 0xC0);
      four_framesmfcc[23] = (byte) ((index_array[12] >> 2) & 0xf);
      four_framesmfcc[23] |= (byte) ((index_array[13] << 4) & 0xF0);
      four_framesmfcc[24] = (byte) ((index_array[13] >> 4) & 0xf);
      // Again only four CRC bits are kept, here in byte 24's high nibble.
      four_framesmfcc[24] |= (byte) ((crc << 4) & 0xf0);

      int index = 0;
      for (index = 0; index < 7; index++)
        pc_data[index] = (byte) ((pitch1_index >> index) & 0x1);
      for (index = 7; index < 12; index++)
        pc_data[index] = (byte) ((pitch2_index >> (index - 7)) & 0x1);
      pc_data[12] = (byte) (class1_index & 0x1);
      pc_data[13] = (byte) (class2_index & 0x1);
      extGolay.pc_crc_encode(pc_data, pc_crc);

      // Byte 25 holds pitch1's 7 bits and pitch2 bit 0; byte 26 holds pitch2 bits 1-4, the two
      // class bits and the two check bits.
      four_framesmfcc[25] = (byte) (pitch1_index & 0x7f);
      four_framesmfcc[25] |= (byte) ((pitch2_index << 7) & 0x80);
      four_framesmfcc[26] = (byte) ((pitch2_index >> 1) & 0xf);
      four_framesmfcc[26] |= (byte) ((class1_index << 4) & 0x10);
      four_framesmfcc[26] |= (byte) ((class2_index << 5) & 0x20);
      four_framesmfcc[26] |= (byte) ((pc_crc[0] << 6) & 0x40);
      four_framesmfcc[26] |= (byte) ((pc_crc[1] << 7) & 0x80);

      // rewrite the shared byte 13 together with the second pair
      m_MFCC.backward();
      // Bytes 13 to 26 are 14 bytes, so byte 13 appears in both this write and the first pair's
      // write.
      int tmpDataNum = 14;
      byte[] tmpData = new byte[tmpDataNum];
      for (int i = 0; i < tmpDataNum; i++)
        tmpData[i] = four_framesmfcc[i + 13];
      m_MFCC.set(tmpData, tmpDataNum);

      // Clearing the flag makes the next pair start a new group at byte 0.
      print_two_pairs_mfcc = false;
    }
  }

  /**
   * Exhaustive nearest-centroid search over the first NumCentroids rows of table, using squared
   * distance in the (a, b) plane, optionally weighted. Because the comparison is strict, ties keep
   * the lower index. NumCentroids must be at least 1 and no larger than the table.
   */
  private long best_centroid(float a,
                             float b,
                             double[][] table,
                             int NumCentroids,
                             boolean weighting) {
    long BestIndex = 0;
    int i;
    double Distance, BestDistance;

    if (!weighting) {
      BestDistance = (a - table[0][0]) * (a - table[0][0])
          + (b - table[0][1]) * (b - table[0][1]);
      for (i = 1; i < NumCentroids; i++) {
        Distance = (a - table[i][0]) * (a - table[i][0])
            + (b - table[i][1]) * (b - table[i][1]);
        if (Distance < BestDistance) {
          BestDistance = Distance;
          BestIndex = i;
        }
      }
    }
    else {
      // The weights from SetCodeBook scale the C0 and logE squared errors separately; only the
      // C0/logE codebook search takes this path.
      BestDistance = (a - table[0][0]) * (a - table[0][0])
          * weight_c0
          + (b - table[0][1]) * (b - table[0][1]) * weight_logE;
      for (i = 1; i < NumCentroids; i++) {
        Distance = (a - table[i][0]) * (a - table[i][0])
            * weight_c0
            + (b - table[i][1]) * (b - table[i][1]) * weight_logE;
        if (Distance < BestDistance) {
          BestDistance = Distance;
          BestIndex = i;
        }
      }
    }

    return BestIndex;
  }

  /**
   * Reads one VAD flag and 14 feature values in the fixed order C1 to C12, C0, logE, so the input
   * queue must deliver them in that order. CanRead checks the 14-per-frame count first. Always
   * returns 0.
   */
  private int read_htk_coefs(HTK_DataFrame given) {
    given.setVAD(m_VADData.get());

    given.setC1(m_HTKFeature.get());
    given.setC2(m_HTKFeature.get());

    given.setC3(m_HTKFeature.get());
    given.setC4(m_HTKFeature.get());

    given.setC5(m_HTKFeature.get());
    given.setC6(m_HTKFeature.get());

    given.setC7(m_HTKFeature.get());
    given.setC8(m_HTKFeature.get());

    given.setC9(m_HTKFeature.get());
    given.setC10(m_HTKFeature.get());

    given.setC11(m_HTKFeature.get());
    given.setC12(m_HTKFeature.get());

    given.setC0(m_HTKFeature.get());
    given.setLogE(m_HTKFeature.get());

    return 0;
  }

  /**
   * Fills index_array[0..6] for one frame: six coefficient pairs searched unweighted against 64-
   * or 32-entry codebooks, then C0 with logE searched weighted against a 256-entry codebook. The
   * 32-entry index is shifted left one bit and the VAD flag put in bit 0, so index 5 uses 6 bits.
   * If sampRate matches no case, nothing is written.
   */
  private void get_best_dataframe(byte[] index_array, HTK_DataFrame given) {
    /* non-weighted VQ first */
    switch (sampRate) {
      // 8 kHz and 11.025 kHz share the 8 kHz codebooks; SetCodeBook also gives them the same
      // weights.
      case CommonVAD.EIGHT_KHZ:
      case CommonVAD.ELEVEN_KHZ:
        /* C1 + C2 */
        index_array[0] =
            (byte) best_centroid(given.getC1(), given.getC2(), Quantiser_8kHz_Oct03_2002.quantiser8kHz_0_1,
                64, false);
        /* C3 + C4 */
        index_array[1] =
            (byte) best_centroid(given.getC3(), given.getC4(), Quantiser_8kHz_Oct03_2002.quantiser8kHz_2_3,
                64, false);
        /* C5 + C6 */
        index_array[2] =
            (byte) best_centroid(given.getC5(), given.getC6(), Quantiser_8kHz_Oct03_2002.quantiser8kHz_4_5,
                64, false);
        /* C7 + C8 */
        index_array[3] =
            (byte) best_centroid(given.getC7(), given.getC8(), Quantiser_8kHz_Oct03_2002.quantiser8kHz_6_7,
                64, false);
        /* C9 + C10 */
        index_array[4] =
            (byte) best_centroid(given.getC9(), given.getC10(), Quantiser_8kHz_Oct03_2002.quantiser8kHz_8_9,
                64, false);
        /* C11 + C12 */
        index_array[5] =
            (byte) best_centroid(given.getC11(), given.getC12(), Quantiser_8kHz_Oct03_2002.quantiser8kHz_10_11,
                32, false);
        /* VAD */
        index_array[5] = (byte) ((index_array[5] << 1) | given.getVAD());
        /* C0 + logE WEIGHTED VQ */
        index_array[6] =
            (byte) best_centroid(given.getC0(), given.getLogE(), Quantiser_8kHz_Oct03_2002.quantiser8kHz_12_13,
                256, true);
        break;

      case CommonVAD.SIXTEEN_KHZ:
        /* C1 + C2 */
        index_array[0] =
            (byte) best_centroid(given.getC1(),
                given.getC2(),
                Quantiser_16kHz_Oct03_2002.quantiser16kHz_0_1,
                64,
                false);
        /* C3 + C4 */
        index_array[1] =
            (byte) best_centroid(given.getC3(),
                given.getC4(),
                Quantiser_16kHz_Oct03_2002.quantiser16kHz_2_3,
                64,
                false);
        /* C5 + C6 */
        index_array[2] =
            (byte) best_centroid(given.getC5(),
                given.getC6(),
                Quantiser_16kHz_Oct03_2002.quantiser16kHz_4_5,
                64,
                false);
        /* C7 + C8 */
        index_array[3] =
            (byte) best_centroid(given.getC7(),
                given.getC8(),
                Quantiser_16kHz_Oct03_2002.quantiser16kHz_6_7,
                64,
                false);
        /* C9 + C10 */
        index_array[4] =
            (byte) best_centroid(given.getC9(),
                given.getC10(),
                Quantiser_16kHz_Oct03_2002.quantiser16kHz_8_9,
                64,
                false);
        /* C11 + C12 */
        index_array[5] =
            (byte) best_centroid(given.getC11(),
                given.getC12(),
                Quantiser_16kHz_Oct03_2002.quantiser16kHz_10_11,
                32,
                false);
        /* VAD */
        index_array[5] = (byte) ((index_array[5] << 1) | given.getVAD());
        /* C0 + logE */
        index_array[6] =
            (byte) best_centroid(given.getC0(),
                given.getLogE(),
                Quantiser_16kHz_Oct03_2002.quantiser16kHz_12_13,
                256,
                true);
        break;
    }
  }

  /*
   * Writes the sync word and the 4-byte Golay-protected header at the start of
   * a multiframe.
   */
  private void print_bit_header(int mframeCounter) {
    short golay_data, golay_crc;
    byte[] sync = new byte[2];
    byte[] header = new byte[4];
    // The opening sync bytes go out before the header; FlushBS ends the stream with a different
    // pair.
    sync[0] = (byte) 0xB2;
    sync[1] = (byte) 0x87;

    m_MFCC.set(sync, 2);

    // Header bits: 0-1 rate code, 3-6 multiframe counter, 7 always set, 14 noise suppression, and
    // 15 also set when the particle option is on.
    golay_data = (short) (sampRate & 0x03);

    golay_data |= (0x0);
    // Example: mframeCounter 5 gives (5 << 3) & 0x78 = 0x28; the mask keeps only four counter
    // bits.
    golay_data |= (short) ((((short) (mframeCounter << 3)) & 0x78));

    golay_data = (short) (golay_data | 0x80);
    // With noise suppression off, both top bits stay 0 whatever m_UsedParticle is.
    if (doNoiseSuppress) {
      if (!m_UsedParticle) {
        golay_data |= 0x4000;
      }
      else {
        golay_data = (short) (golay_data | 0xc000);
      }
    }
    // The Golay check word follows the data word in the header.
    golay_crc = extGolay.golay_encode(golay_data);

    // Both 16-bit words go out low byte first.
    header[0] = (byte) (golay_data & 0xff);
    header[1] = (byte) ((golay_data >> 8) & 0xff);
    header[2] = (byte) (golay_crc & 0xff);
    header[3] = (byte) ((golay_crc >> 8) & 0xff);

    m_MFCC.set(header, 4);
  }

  /**
   * Maps a period to the nearest of 127 log-spaced levels between 19 and 140, giving index 1 to
   * 127, or 0 with value 0 when the period is not positive. Only the level for the computed
   * interval and its two neighbours are compared.
   */
  private void quant_pitch_abs(float fPeriod,
                               Wrapper<Float> fQuantPeriod,
                               Wrapper<Byte> cQPIndex) {
    int iNumInterval;
    float fQPeriod1, fQPeriod2, fQPeriod3;

    if (fPeriod <= 0.0) {
      fQuantPeriod.setData(0.0f);
      cQPIndex.setData((byte) UNVOICED_CODE);
    }
    else {
      // Any period below 19 gives a value of 0 or less here and lands in the lower-edge case.
      iNumInterval = (int) ((Math.log(fPeriod) - LOG_OF_19) / DELTA_WIDTH_1);

      // Lower edge: only indices 1 and 2 are candidates.
      if (iNumInterval <= 0) {
        fQPeriod1 = (float) Math.exp(LOG_OF_19 + 0.5 * DELTA_WIDTH_1);
        fQPeriod2 = (float) Math.exp(LOG_OF_19 + 1.5 * DELTA_WIDTH_1);
        if (SQR(fPeriod - fQPeriod1) < SQR(fPeriod - fQPeriod2)) {
          fQuantPeriod.setData(fQPeriod1);
          cQPIndex.setData((byte) (1));
        }
        else {
          fQuantPeriod.setData(fQPeriod2);
          cQPIndex.setData((byte) (2));
        }
      }
      else if (iNumInterval >= 126) {
        // Upper edge: intervals of 126 or more, which include every period above 140, choose index
        // 126 or 127.
        fQPeriod1 = (float) Math.exp(LOG_OF_19 + 125.5 * DELTA_WIDTH_1);
        fQPeriod2 = (float) Math.exp(LOG_OF_19 + 126.5 * DELTA_WIDTH_1);
        if (SQR(fPeriod - fQPeriod2) < SQR(fPeriod - fQPeriod1)) {
          fQuantPeriod.setData(fQPeriod2);
          cQPIndex.setData((byte) (127));
        }
        else {
          fQuantPeriod.setData(fQPeriod1);
          cQPIndex.setData((byte) (126));
        }
      }
      else {
        // Example: period 40 gives interval (3.6889 - 2.9444) / 0.015726 = 47. The candidates for
        // indices 47, 48 and 49 are about 39.48, 40.10 and 40.74, so index 48 and 40.10 are
        // chosen.
        fQPeriod1 = (float) Math.exp(LOG_OF_19 + ((float) iNumInterval - 0.5)
            * DELTA_WIDTH_1);
        fQPeriod2 = (float) Math.exp(LOG_OF_19 + ((float) iNumInterval + 0.5)
            * DELTA_WIDTH_1);
        fQPeriod3 = (float) Math.exp(LOG_OF_19 + ((float) iNumInterval + 1.5)
            * DELTA_WIDTH_1);
        if (SQR(fPeriod - fQPeriod2) < SQR(fPeriod - fQPeriod1)
            && SQR(fPeriod - fQPeriod2) < SQR(fPeriod - fQPeriod3)) {
          fQuantPeriod.setData(fQPeriod2);
          cQPIndex.setData((byte) (iNumInterval + 1));
        }
        else if (SQR(fPeriod - fQPeriod1) < SQR(fPeriod - fQPeriod2)
            && SQR(fPeriod - fQPeriod1) < SQR(fPeriod - fQPeriod3)) {
          fQuantPeriod.setData(fQPeriod1);
          cQPIndex.setData((byte) (iNumInterval));
        }
        else {
          fQuantPeriod.setData(fQPeriod3);
          cQPIndex.setData((byte) (iNumInterval + 2));
        }
      }
    }
  }

  /**
   * Codes the second pitch of a pair as 1 to 31, or 0 when unvoiced, choosing a scheme from the
   * history. It uses a coarse 31-level absolute grid when no usable voiced reference exists,
   * thresholds relative to pfQPHistory[0] when that is voiced, and otherwise thresholds relative
   * to an older period. Each threshold scheme has coarse one-codeword steps, a fine log grid in
   * one interval and coarse steps above it. bReliableFlag is both read and overwritten.
   */
  private void quant_pitch_diff(float fPeriod,
                                float[] fQPHistory,
                                Wrapper<Boolean> bReliableFlag,
                                Wrapper<Float> fQuantPeriod,
                                Wrapper<Byte> sQPIndex) {
    int iNumInterval;
    int iEndColIndex;
    int iRowIndex;
    int iColIndex;
    int iMultiLevelIndex;
    int iCodeWord;

    float fRefPeriod;
    float fLowPeriod;
    float fHighPeriod;
    float fLogPeriod;
    float fLogLowPeriod;
    float fLogHighPeriod;
    float fDeltaWidth;
    float fHalfWidth;
    float fQPeriod1;
    float fQPeriod2;
    float fQPeriod3;

    // Unvoiced clears the flag. Whenever the flag is false, the coarse test below ignores
    // pfQPHistory[1] and the last branch never picks it as reference.
    if (fPeriod <= 0.0) {
      fQuantPeriod.setData(0.0f);
      sQPIndex.setData((byte) (UNVOICED_CODE));
      bReliableFlag.setData(false);
    }
    else if (pfQPHistory[0] <= 0.0
        && (pfQPHistory[1] <= 0.0 || !bReliableFlag.getData().booleanValue())
        && pfQPHistory[2] <= 0.0) {
      // no usable reference: coarse absolute quantisation
      iNumInterval = (int) ((Math.log(fPeriod) - LOG_OF_19) / DELTA_WIDTH_2);
      // Same nearest-of-three log grid as quant_pitch_abs, with 31 intervals of DELTA_WIDTH_2 and
      // indices 1 to 31.
      if (iNumInterval <= 0) {
        fQPeriod1 = (float) Math.exp(LOG_OF_19 + 0.5 * DELTA_WIDTH_2);
        fQPeriod2 = (float) Math.exp(LOG_OF_19 + 1.5 * DELTA_WIDTH_2);
        if (SQR(fPeriod - fQPeriod1) < SQR(fPeriod - fQPeriod2)) {
          fQuantPeriod.setData(fQPeriod1);
          sQPIndex.setData((byte) (1));
        }
        else {
          fQuantPeriod.setData(fQPeriod2);
          sQPIndex.setData((byte) (2));
        }
      }
      else if (iNumInterval >= 30) {
        fQPeriod1 = (float) Math.exp(LOG_OF_19 + 29.5 * DELTA_WIDTH_2);
        fQPeriod2 = (float) Math.exp(LOG_OF_19 + 30.5 * DELTA_WIDTH_2);
        if (SQR(fPeriod - fQPeriod2) < SQR(fPeriod - fQPeriod1)) {
          fQuantPeriod.setData(fQPeriod2);
          sQPIndex.setData((byte) (31));
        }
        else {
          fQuantPeriod.setData(fQPeriod1);
          sQPIndex.setData((byte) (30));
        }
      }
      else {
        fQPeriod1 = (float) Math.exp(LOG_OF_19 + ((float) iNumInterval - 0.5)
            * DELTA_WIDTH_2);
        fQPeriod2 = (float) Math.exp(LOG_OF_19 + ((float) iNumInterval + 0.5)
            * DELTA_WIDTH_2);
        fQPeriod3 = (float) Math.exp(LOG_OF_19 + ((float) iNumInterval + 1.5)
            * DELTA_WIDTH_2);
        if (SQR(fPeriod - fQPeriod2) < SQR(fPeriod - fQPeriod1)
            && SQR(fPeriod - fQPeriod2) < SQR(fPeriod - fQPeriod3)) {
          fQuantPeriod.setData(fQPeriod2);
          sQPIndex.setData((byte) (iNumInterval + 1));
        }
        else if (SQR(fPeriod - fQPeriod1) < SQR(fPeriod - fQPeriod2)
            && SQR(fPeriod - fQPeriod1) < SQR(fPeriod - fQPeriod3)) {
          fQuantPeriod.setData(fQPeriod1);
          sQPIndex.setData((byte) (iNumInterval));
        }
        else {
          fQuantPeriod.setData(fQPeriod3);
          sQPIndex.setData((byte) (iNumInterval + 2));
        }
      }

      // A coarse absolute code sets the flag true.
      bReliableFlag.setData(true);
    }
    else if (pfQPHistory[0] > 0.0) {
      // differential against the previous quantised period
      fRefPeriod = pfQPHistory[0];
      // Row boundaries are inclusive: a reference of exactly 30 uses row 0.
      if (fRefPeriod <= 30.0) {
        iRowIndex = 0;
      }
      else if (fRefPeriod <= 60.0) {
        iRowIndex = 1;
      }
      else if (fRefPeriod <= 95.0) {
        iRowIndex = 2;
      }
      else {
        iRowIndex = 3;
      }

      iColIndex = 0;
      // 26 - 21 = 5, the last column of pfRatioThld_1.
      iEndColIndex = NUM_MULTI_LEVELS_1 - 21;
      iMultiLevelIndex = piMultiLevelIndex_1[iRowIndex];
      iCodeWord = 1;

      // Rows with a positive multilevel index first walk the coarse thresholds below it; rows 0
      // and 1 skip this.
      if (iColIndex < iMultiLevelIndex) {
        fLowPeriod = fRefPeriod * pfRatioThld_1[iRowIndex][iColIndex];

        // Below the lowest threshold, the threshold itself is the value, with codeword 1.
        if (fPeriod < fLowPeriod) {
          fQuantPeriod.setData(fLowPeriod);
          sQPIndex.setData((byte) (iCodeWord));
          bReliableFlag.setData(true);
          return;
        }

        while (iColIndex < iMultiLevelIndex) {
          fHighPeriod = fRefPeriod * pfRatioThld_1[iRowIndex][iColIndex + 1];
          if (fPeriod < fHighPeriod) {
            // Picks the nearer of the two thresholds; a tie goes to the upper one with the next
            // codeword.
            if (fPeriod - fLowPeriod < fHighPeriod - fPeriod) {
              fQuantPeriod.setData(fLowPeriod);
              sQPIndex.setData((byte) (iCodeWord));
            }
            else {
              fQuantPeriod.setData(fHighPeriod);
              sQPIndex.setData((byte) (iCodeWord + 1));
            }
            bReliableFlag.setData(true);
            return;
          }
          iCodeWord++;
          iColIndex++;
          fLowPeriod = fHighPeriod;
        }
      }

      // The fine interval starts at the multilevel column; clamping to 19 keeps the log grid
      // inside the pitch range.
      fLowPeriod = fRefPeriod * pfRatioThld_1[iRowIndex][iColIndex];
      if (fLowPeriod < MIN_PERIOD) {
        fLowPeriod = MIN_PERIOD;
      }

      if (fPeriod < fLowPeriod) {
        fQuantPeriod.setData(fLowPeriod);
        sQPIndex.setData((byte) (iCodeWord));
        bReliableFlag.setData(true);
      }
      else {
        fHighPeriod = fRefPeriod * pfRatioThld_1[iRowIndex][iColIndex + 1];

        if (fHighPeriod > MAX_PERIOD) {
          fHighPeriod = MAX_PERIOD;
        }

        // When the top is clamped, a period at or above 140 takes the topmost fine codeword
        // directly.
        if (fHighPeriod == MAX_PERIOD && fPeriod >= fHighPeriod) {
          fQuantPeriod.setData(fHighPeriod);
          sQPIndex.setData((byte) (iCodeWord + NUM_MULTI_LEVELS_1));
          bReliableFlag.setData(true);
        }
        else if (fPeriod < fHighPeriod) {
          // fine logarithmic grid between the two thresholds
          fLogPeriod = (float) Math.log(fPeriod);
          fLogLowPeriod = (float) Math.log(fLowPeriod);
          fLogHighPeriod = (float) Math.log(fHighPeriod);
          fDeltaWidth = (fLogHighPeriod - fLogLowPeriod) / NUM_MULTI_LEVELS_1;
          fHalfWidth = (float) Math.log((1 + Math.exp(fDeltaWidth)) * 0.5);
          iNumInterval = (int) ((fLogPeriod - fLogLowPeriod + fHalfWidth) / fDeltaWidth);
          iCodeWord += iNumInterval;
          if (iNumInterval == 0) {
            fQuantPeriod.setData(fLowPeriod);
          }
          else if (iNumInterval == NUM_MULTI_LEVELS_1) {
            fQuantPeriod.setData(fHighPeriod);
          }
          else {
            fQuantPeriod.setData((float) Math.exp(iNumInterval * fDeltaWidth
                + fLogLowPeriod));
          }
          sQPIndex.setData((byte) (iCodeWord));
          bReliableFlag.setData(true);
        }
        else {
          // Past the fine interval, codewords continue after its 26 steps, one per remaining
          // threshold.
          iCodeWord += NUM_MULTI_LEVELS_1;
          iColIndex++;
          fLowPeriod = fHighPeriod;
          while (iColIndex < iEndColIndex) {
            fHighPeriod = fRefPeriod * pfRatioThld_1[iRowIndex][iColIndex + 1];

            if (fHighPeriod > MAX_PERIOD) {
              fHighPeriod = MAX_PERIOD;
            }

            // Once the clamp reaches 140, any period at or above it takes the next codeword and
            // stops.
            if (fHighPeriod == MAX_PERIOD && fPeriod >= fHighPeriod) {
              fQuantPeriod.setData(fHighPeriod);
              sQPIndex.setData((byte) (iCodeWord + 1));
              bReliableFlag.setData(true);
              return;
            }

            if (fPeriod < fHighPeriod) {
              if (fPeriod - fLowPeriod < fHighPeriod - fPeriod) {
                fQuantPeriod.setData(fLowPeriod);
                sQPIndex.setData((byte) (iCodeWord));
              }
              else {
                fQuantPeriod.setData(fHighPeriod);
                sQPIndex.setData((byte) (iCodeWord + 1));
              }
              bReliableFlag.setData(true);
              return;
            }
            iCodeWord++;
            iColIndex++;
            fLowPeriod = fHighPeriod;
          }
          // Beyond the last column, the last threshold and its codeword are used.
          fQuantPeriod.setData(fLowPeriod);
          sQPIndex.setData((byte) (iCodeWord));
          bReliableFlag.setData(true);
          return;
        }
      }
    }
    else {
      // differential against an older quantised period
      if (pfQPHistory[1] > 0.0 && bReliableFlag.getData().booleanValue()) {
        // This branch is reached only when pfQPHistory[0] is not voiced. It uses pfQPHistory[1] if
        // voiced and the flag is true, otherwise pfQPHistory[2], so the chosen reference is always
        // positive.
        fRefPeriod = pfQPHistory[1];
      }
      else {
        fRefPeriod = pfQPHistory[2];
      }

      if (fRefPeriod <= 30.0) {
        iRowIndex = 0;
      }
      else if (fRefPeriod <= 60.0) {
        iRowIndex = 1;
      }
      else if (fRefPeriod <= 95.0) {
        iRowIndex = 2;
      }
      else {
        iRowIndex = 3;
      }

      iColIndex = 0;
      // 7 is the last column of pfRatioThld_2.
      iEndColIndex = 7;
      iMultiLevelIndex = piMultiLevelIndex_2[iRowIndex];
      iCodeWord = 1;

      if (iColIndex < iMultiLevelIndex) {
        fLowPeriod = fRefPeriod * pfRatioThld_2[iRowIndex][iColIndex];

        if (fPeriod < fLowPeriod) {
          fQuantPeriod.setData(fLowPeriod);
          sQPIndex.setData((byte) (iCodeWord));
          // Every result of this branch clears the flag.
          bReliableFlag.setData(false);
          return;
        }

        while (iColIndex < iMultiLevelIndex) {
          fHighPeriod = fRefPeriod * pfRatioThld_2[iRowIndex][iColIndex + 1];

          if (fPeriod < fHighPeriod) {
            if (fPeriod - fLowPeriod < fHighPeriod - fPeriod) {
              fQuantPeriod.setData(fLowPeriod);
              sQPIndex.setData((byte) (iCodeWord));
            }
            else {
              fQuantPeriod.setData(fHighPeriod);
              sQPIndex.setData((byte) (iCodeWord + 1));
            }
            bReliableFlag.setData(false);
            return;
          }

          iCodeWord++;
          iColIndex++;
          fLowPeriod = fHighPeriod;
        }
      }

      fLowPeriod = fRefPeriod * pfRatioThld_2[iRowIndex][iColIndex];

      if (fLowPeriod < MIN_PERIOD) {
        fLowPeriod = MIN_PERIOD;
      }

      if (fPeriod < fLowPeriod) {
        fQuantPeriod.setData(fLowPeriod);
        sQPIndex.setData((byte) iCodeWord);
        bReliableFlag.setData(false);
      }
      else {
        fHighPeriod = fRefPeriod * pfRatioThld_2[iRowIndex][iColIndex + 1];

        if (fHighPeriod > MAX_PERIOD) {
          fHighPeriod = MAX_PERIOD;
        }

        if (fHighPeriod == MAX_PERIOD && fPeriod >= fHighPeriod) {
          fQuantPeriod.setData(fHighPeriod);
          sQPIndex.setData((byte) (iCodeWord + NUM_MULTI_LEVELS_2));
          bReliableFlag.setData(false);
        }
        else if (fPeriod < fHighPeriod) {
          // fine logarithmic grid between the two thresholds
          fLogPeriod = (float) Math.log(fPeriod);
          fLogLowPeriod = (float) Math.log(fLowPeriod);
          fLogHighPeriod = (float) Math.log(fHighPeriod);
          // Same fine grid as above, with 24 steps.
          fDeltaWidth = (fLogHighPeriod - fLogLowPeriod) / NUM_MULTI_LEVELS_2;
          fHalfWidth = (float) Math.log((1 + Math.exp(fDeltaWidth)) * 0.5);
          iNumInterval = (int) ((fLogPeriod - fLogLowPeriod + fHalfWidth) / fDeltaWidth);
          iCodeWord += iNumInterval;
          if (iNumInterval == 0) {
            fQuantPeriod.setData(fLowPeriod);
          }
          else if (iNumInterval == NUM_MULTI_LEVELS_2) {
            fQuantPeriod.setData(fHighPeriod);
          }
          else {
            fQuantPeriod.setData((float) Math.exp(iNumInterval * fDeltaWidth
                + fLogLowPeriod));
          }
          sQPIndex.setData((byte) (iCodeWord));
          bReliableFlag.setData(false);
        }
        else {
          // Codewords above the fine interval follow its 24 steps.
          iCodeWord += NUM_MULTI_LEVELS_2;
          iColIndex++;
          fLowPeriod = fHighPeriod;

          while (iColIndex < iEndColIndex) {
            fHighPeriod = fRefPeriod * pfRatioThld_2[iRowIndex][iColIndex + 1];

            if (fHighPeriod > MAX_PERIOD) {
              fHighPeriod = MAX_PERIOD;
            }

            if (fHighPeriod == MAX_PERIOD && fPeriod >= fHighPeriod) {
              fQuantPeriod.setData(fHighPeriod);
              sQPIndex.setData((byte) (iCodeWord + 1));
              bReliableFlag.setData(false);
              return;
            }

            if (fPeriod < fHighPeriod) {
              if (fPeriod - fLowPeriod < fHighPeriod - fPeriod) {
                fQuantPeriod.setData(fLowPeriod);
                sQPIndex.setData((byte) (iCodeWord));
              }
              else {
                fQuantPeriod.setData(fHighPeriod);
                sQPIndex.setData((byte) (iCodeWord + 1));
              }
              bReliableFlag.setData(false);
              return;
            }

            iCodeWord++;
            iColIndex++;
            fLowPeriod = fHighPeriod;
          }

          fQuantPeriod.setData(fLowPeriod);
          sQPIndex.setData((byte) (iCodeWord));
          bReliableFlag.setData(false);
          return;
        }
      }
    }
  }

  /**
   * Maps the character classes '0' and '2' to 0 and '1' and '3' to 1. Any other value leaves
   * class_index as it was, which in quantise_and_print is 0.
   */
  private void get_class_bit(byte Class, Wrapper<Byte> class_index) {
    switch (Class) {
      case '0':
        class_index.setData((byte) (0));
        break;
      case '1':
        class_index.setData((byte) (1));
        break;
      case '2':
        class_index.setData((byte) (0));
        break;
      case '3':
        class_index.setData((byte) (1));
        break;
    }
  }

  /**
   * Encode reads without checking counts, so callers test this first.
   */
  public boolean CanRead(int count) {
    // 14 HTK coefficients, one pitch period and one voicing class per frame
    return m_HTKFeature.count() >= count * 14
        && m_PitchPeriod.count() >= count
        && m_VoicingClass.count() >= count;
  }

  /**
   * Pads the current multiframe with zero frames, writes the closing sync
   * word and resets the coder state.
   */
  public void FlushBS() {
    // 162 zero bytes cover six 27-byte groups, more than any single padding write uses.
    byte[] zero = new byte[162]; // 18*9 = 162
    byte[] sync = new byte[2];
    // frames is the index of the last written frame.
    int frames = framecount - 1;

    for (int i = 0; i < zero.length; i++)
      zero[i] = 0;

    // Pads up to 24 frames. At a group start, 27 zero bytes add four frames; after a half group,
    // 13 bytes finish it and add two; odd values step by one. Example: framecount 2 gives frames
    // 1, then 13 bytes at 2, then 27 bytes at 4, 8, 12, 16 and 20, ending at 24.
    while (frames < (24 - 1)) {
      switch (frames % 4) {
        case 0:
          m_MFCC.set(zero, 27);
          frames += 4;
          break;
        case 2:
          m_MFCC.set(zero, 13);
          frames += 2;
          break;
        default:
          frames++;
          break;
      }
    }

    // Closing sync word, distinct from the opening 0xB2 0x87.
    sync[0] = (byte) 0x4D;
    sync[1] = (byte) 0x78;

    m_MFCC.set(sync, 2);
    // Reset prepares the next multiframe with counter 1.
    Reset();
  }

  /**
   * Reads count frames (1 or 2, the array size) and appends them as one pair slot. A multiframe
   * header is written first when framecount is 0.
   */
  public void Encode(int count) {
    int i;
    HTK_DataFrame[] frame1 = new HTK_DataFrame[2];
    float[] PV1 = new float[2];
    byte[] ClassV1 = new byte[2];
    // Maps count 1 to 2 and count 2 to 1, which quantise_and_print reads as frame 2 absent or
    // present.
    int[] numFrames = { 2, 1 };

    if (framecount == 0) {
      print_bit_header(mframeCounter);
      // The header uses the value before the increment; the counter then wraps to 0 after 15.
      mframeCounter++;
      mframeCounter %= 16;
    }

    for (i = 0; i < count; i++) {
      frame1[i] = new HTK_DataFrame();
      read_htk_coefs(frame1[i]);
      PV1[i] = m_PitchPeriod.get();
      ClassV1[i] = m_VoicingClass.get();
    }
    quantise_and_print(frame1[0],
        frame1[1],
        PV1[0],
        PV1[1],
        ClassV1[0],
        ClassV1[1],
        numFrames[count - 1]);

    // A single frame still advances the count by two, which keeps the pair slot aligned;
    // XafeCoder_Flush adds one more to mark the odd frame.
    framecount += 2;
  }

  /**
   * Must run before Do or Flush. For an unsupported rate it returns false and leaves the output
   * queue, the noise flags and sampRate untouched, though the framing state is already cleared.
   */
  public boolean XafeCoder_Init(int SamplingFrequency,
                                boolean DoNoiseSuppress,
                                boolean usedParticle) {
    boolean result = false;
    iReliableFlag = false;
    print_two_pairs_mfcc = false;
    mframeCounter = 1;
    framecount = 0;
    if (SetCodeBook(SamplingFrequency)) {
      m_MFCC.reset();
      m_UsedParticle = usedParticle;
      doNoiseSuppress = DoNoiseSuppress;
      result = true;
    }
    return result;
  }

  /**
   * Encodes at most one pair per call. It returns 0 until the multiframe holds 24 frames (12
   * pairs), then wraps framecount and returns m_MFCC.count().
   */
  public long XafeCoder_Do() {
    if (CanRead(2)) {
      Encode(2);
    }
    if (framecount < 24) {
      return 0;
    }
    framecount = 0;
    return m_MFCC.count();
  }

  /**
   * Encodes a leftover single frame, pads and closes the stream. Example: framecount 4 with one
   * frame left becomes 6, then 7, and FlushBS pads from frame 6. With nothing pending at a
   * multiframe boundary, framecount is 0 and is replaced by 24, so no padding is written.
   */
  public long XafeCoder_Flush() {
    if (CanRead(1)) {
      Encode(1);
      framecount += 1;
    }
    framecount = (framecount != 0) ? framecount : 24;
    FlushBS();
    return m_MFCC.count();
  }

  /**
   * Accepts only 8000, 11025 and 16000 Hz; any other rate returns false with nothing changed.
   */
  private boolean SetCodeBook(int SamplingFrequency) {
    boolean result = false;
    switch (SamplingFrequency) {
      case 8000:
        sampRate = CommonVAD.EIGHT_KHZ;
        weight_c0 = 0.00009393519314475941;
        weight_logE = 0.045677247824837085;
        break;

      case 11025:
        sampRate = CommonVAD.ELEVEN_KHZ;
        weight_c0 = 0.00009393519314475941;
        weight_logE = 0.045677247824837085;
        break;

      case 16000:
        sampRate = CommonVAD.SIXTEEN_KHZ;
        weight_c0 = 0.00009445957362653276;
        weight_logE = 0.06583268414964602;
        break;

      default:
        return result;
    }
    return true;
  }

  /**
   * Clears the same four fields as XafeCoder_Init without touching the codebook choice or the
   * output queue.
   */
  private void Reset() {
    iReliableFlag = false;
    print_two_pairs_mfcc = false;
    mframeCounter = 1;
    framecount = 0;
  }
  
  /**
   * Square used for the distance comparisons in both pitch quantisers.
   */
  private float SQR(float x) { 
    return x*x;
  }
}
