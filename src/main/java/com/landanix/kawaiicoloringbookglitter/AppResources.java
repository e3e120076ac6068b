/*
 * Holds only compile-time int constants, sorted into nested static classes by the kind their class
 * names give, with no methods, no mutable state and no required call order. Callers read a value
 * as a qualified name such as AppResources.StringIds.a. Because every field is static final and
 * set from an int literal, javac copies the value into each class that uses it. Changing a number
 * here therefore reaches those callers only after they are recompiled too. The same constness lets
 * any of these names be used as a switch case label.
 */
package com.landanix.kawaiicoloringbookglitter;

/**
 * Final and without instance members, so it serves only as a namespace for the nested groups.
 * Nothing reads or writes an instance of it.
 */
public final class AppResources {
  /**
   * Field names follow one scheme, and the values rise strictly along it: a..z, then A..Z, then
   * a0..z0, A0..Z0, a1..z1, A1..Z1, a2..z2 and A2..Y2. Ranking the names by value this way shows
   * that no two fields here share a number, so a lookup from value back to name is unambiguous. A
   * new field has to slot into that sequence for the ordering to hold.
   */
  public static final class StringIds {
    /**
     * The single lowercase letters a through h sit well below the rest and are spaced unevenly: a
     * is 2131099675, b is 2131099686 and h is 2131099803. From i on, the values turn contiguous.
     */
    public static final int a = 2131099675;
    /**
     * A is 2131100311, exactly one above z at 2131100310. The uppercase run therefore continues
     * the lowercase run without a gap, and A..Z fill 2131100311 through 2131100336.
     */
    public static final int A = 2131100311;
    /**
     * A0..Z0 take 2131100363 through 2131100388, following directly on z0 at 2131100362.
     */
    public static final int A0 = 2131100363;
    /**
     * A1..Z1 run from 2131100415 to 2131100440, one past z1 at 2131100414.
     */
    public static final int A1 = 2131100415;
    /**
     * The A2 run stays contiguous from 2131100467 up to R2 at 2131100484. It is the last unbroken
     * stretch in this class.
     */
    public static final int A2 = 2131100467;
    public static final int B = 2131100312;
    public static final int B0 = 2131100364;
    public static final int B1 = 2131100416;
    public static final int B2 = 2131100468;
    public static final int C = 2131100313;
    public static final int C0 = 2131100365;
    public static final int C1 = 2131100417;
    public static final int C2 = 2131100469;
    public static final int D = 2131100314;
    public static final int D0 = 2131100366;
    public static final int D1 = 2131100418;
    public static final int D2 = 2131100470;
    public static final int E = 2131100315;
    public static final int E0 = 2131100367;
    public static final int E1 = 2131100419;
    public static final int E2 = 2131100471;
    public static final int F = 2131100316;
    public static final int F0 = 2131100368;
    public static final int F1 = 2131100420;
    public static final int F2 = 2131100472;
    public static final int G = 2131100317;
    public static final int G0 = 2131100369;
    public static final int G1 = 2131100421;
    public static final int G2 = 2131100473;
    public static final int H = 2131100318;
    public static final int H0 = 2131100370;
    public static final int H1 = 2131100422;
    public static final int H2 = 2131100474;
    public static final int I = 2131100319;
    public static final int I0 = 2131100371;
    public static final int I1 = 2131100423;
    public static final int I2 = 2131100475;
    public static final int J = 2131100320;
    public static final int J0 = 2131100372;
    public static final int J1 = 2131100424;
    public static final int J2 = 2131100476;
    public static final int K = 2131100321;
    public static final int K0 = 2131100373;
    public static final int K1 = 2131100425;
    public static final int K2 = 2131100477;
    public static final int L = 2131100322;
    public static final int L0 = 2131100374;
    public static final int L1 = 2131100426;
    public static final int L2 = 2131100478;
    public static final int M = 2131100323;
    public static final int M0 = 2131100375;
    public static final int M1 = 2131100427;
    public static final int M2 = 2131100479;
    public static final int N = 2131100324;
    public static final int N0 = 2131100376;
    public static final int N1 = 2131100428;
    public static final int N2 = 2131100480;
    public static final int O = 2131100325;
    public static final int O0 = 2131100377;
    public static final int O1 = 2131100429;
    public static final int O2 = 2131100481;
    public static final int P = 2131100326;
    public static final int P0 = 2131100378;
    public static final int P1 = 2131100430;
    public static final int P2 = 2131100482;
    public static final int Q = 2131100327;
    public static final int Q0 = 2131100379;
    public static final int Q1 = 2131100431;
    public static final int Q2 = 2131100483;
    public static final int R = 2131100328;
    public static final int R0 = 2131100380;
    public static final int R1 = 2131100432;
    public static final int R2 = 2131100484;
    public static final int S = 2131100329;
    public static final int S0 = 2131100381;
    public static final int S1 = 2131100433;
    /**
     * Here the sequence breaks. R2 ends at 2131100484, S2 jumps to 2131100493, and the remaining
     * two-character uppercase names rise unevenly up to Y2 at 2131100513.
     */
    public static final int S2 = 2131100493;
    public static final int T = 2131100330;
    public static final int T0 = 2131100382;
    public static final int T1 = 2131100434;
    public static final int T2 = 2131100494;
    public static final int U = 2131100331;
    public static final int U0 = 2131100383;
    public static final int U1 = 2131100435;
    public static final int U2 = 2131100495;
    public static final int V = 2131100332;
    public static final int V0 = 2131100384;
    public static final int V1 = 2131100436;
    public static final int V2 = 2131100502;
    public static final int W = 2131100333;
    public static final int W0 = 2131100385;
    public static final int W1 = 2131100437;
    public static final int W2 = 2131100509;
    public static final int X = 2131100334;
    public static final int X0 = 2131100386;
    public static final int X1 = 2131100438;
    public static final int X2 = 2131100510;
    public static final int Y = 2131100335;
    public static final int Y0 = 2131100387;
    public static final int Y1 = 2131100439;
    public static final int Y2 = 2131100513;
    public static final int Z = 2131100336;
    public static final int Z0 = 2131100388;
    public static final int Z1 = 2131100440;
    /**
     * a0 is 2131100337, one past Z at 2131100336, so the 0-suffixed lowercase names carry on the
     * same run. They cover 2131100337 through 2131100362.
     */
    public static final int a0 = 2131100337;
    /**
     * a1 opens at 2131100389, directly after Z0 at 2131100388, and a1..z1 fill the next 26 values.
     */
    public static final int a1 = 2131100389;
    /**
     * a2 starts at 2131100441, one past Z1 at 2131100440. a2..z2 then run contiguously to
     * 2131100466.
     */
    public static final int a2 = 2131100441;
    public static final int b = 2131099686;
    public static final int b0 = 2131100338;
    public static final int b1 = 2131100390;
    public static final int b2 = 2131100442;
    public static final int c = 2131099715;
    public static final int c0 = 2131100339;
    public static final int c1 = 2131100391;
    public static final int c2 = 2131100443;
    public static final int d = 2131099726;
    public static final int d0 = 2131100340;
    public static final int d1 = 2131100392;
    public static final int d2 = 2131100444;
    public static final int e = 2131099733;
    public static final int e0 = 2131100341;
    public static final int e1 = 2131100393;
    public static final int e2 = 2131100445;
    public static final int f = 2131099734;
    public static final int f0 = 2131100342;
    public static final int f1 = 2131100394;
    public static final int f2 = 2131100446;
    public static final int g = 2131099735;
    public static final int g0 = 2131100343;
    public static final int g1 = 2131100395;
    public static final int g2 = 2131100447;
    public static final int h = 2131099803;
    public static final int h0 = 2131100344;
    public static final int h1 = 2131100396;
    public static final int h2 = 2131100448;
    /**
     * i through z form the first contiguous block, 2131100293 up to 2131100310, immediately below
     * A.
     */
    public static final int i = 2131100293;
    public static final int i0 = 2131100345;
    public static final int i1 = 2131100397;
    public static final int i2 = 2131100449;
    public static final int j = 2131100294;
    public static final int j0 = 2131100346;
    public static final int j1 = 2131100398;
    public static final int j2 = 2131100450;
    public static final int k = 2131100295;
    public static final int k0 = 2131100347;
    public static final int k1 = 2131100399;
    public static final int k2 = 2131100451;
    public static final int l = 2131100296;
    public static final int l0 = 2131100348;
    public static final int l1 = 2131100400;
    public static final int l2 = 2131100452;
    public static final int m = 2131100297;
    public static final int m0 = 2131100349;
    public static final int m1 = 2131100401;
    public static final int m2 = 2131100453;
    public static final int n = 2131100298;
    public static final int n0 = 2131100350;
    public static final int n1 = 2131100402;
    public static final int n2 = 2131100454;
    public static final int o = 2131100299;
    public static final int o0 = 2131100351;
    public static final int o1 = 2131100403;
    public static final int o2 = 2131100455;
    public static final int p = 2131100300;
    public static final int p0 = 2131100352;
    public static final int p1 = 2131100404;
    public static final int p2 = 2131100456;
    public static final int q = 2131100301;
    public static final int q0 = 2131100353;
    public static final int q1 = 2131100405;
    public static final int q2 = 2131100457;
    public static final int r = 2131100302;
    public static final int r0 = 2131100354;
    public static final int r1 = 2131100406;
    public static final int r2 = 2131100458;
    public static final int s = 2131100303;
    public static final int s0 = 2131100355;
    public static final int s1 = 2131100407;
    public static final int s2 = 2131100459;
    public static final int t = 2131100304;
    public static final int t0 = 2131100356;
    public static final int t1 = 2131100408;
    public static final int t2 = 2131100460;
    public static final int u = 2131100305;
    public static final int u0 = 2131100357;
    public static final int u1 = 2131100409;
    public static final int u2 = 2131100461;
    public static final int v = 2131100306;
    public static final int v0 = 2131100358;
    public static final int v1 = 2131100410;
    public static final int v2 = 2131100462;
    public static final int w = 2131100307;
    public static final int w0 = 2131100359;
    public static final int w1 = 2131100411;
    public static final int w2 = 2131100463;
    public static final int x = 2131100308;
    public static final int x0 = 2131100360;
    public static final int x1 = 2131100412;
    public static final int x2 = 2131100464;
    public static final int y = 2131100309;
    public static final int y0 = 2131100361;
    public static final int y1 = 2131100413;
    public static final int y2 = 2131100465;
    public static final int z = 2131100310;
    public static final int z0 = 2131100362;
    public static final int z1 = 2131100414;
    public static final int z2 = 2131100466;
  }

  /**
   * Values rise strictly in declaration order from a to y, so no two fields repeat a number. Only
   * part of the range is contiguous.
   */
  public static final class StyleIds {
    public static final int a = 2131951698;
    /**
     * b through e are consecutive, 2131951837 to 2131951840, after a much lower a at 2131951698.
     */
    public static final int b = 2131951837;
    public static final int c = 2131951838;
    public static final int d = 2131951839;
    public static final int e = 2131951840;
    public static final int f = 2131951934;
    public static final int g = 2131951938;
    public static final int h = 2131951944;
    /**
     * i through t are twelve consecutive values, 2131951945 to 2131951956. After them the sequence
     * jumps to u at 2131951965, then v..x follow one apart and y sits at 2131951971.
     */
    public static final int i = 2131951945;
    public static final int j = 2131951946;
    public static final int k = 2131951947;
    public static final int l = 2131951948;
    public static final int m = 2131951949;
    public static final int n = 2131951950;
    public static final int o = 2131951951;
    public static final int p = 2131951952;
    public static final int q = 2131951953;
    public static final int r = 2131951954;
    public static final int s = 2131951955;
    public static final int t = 2131951956;
    public static final int u = 2131951965;
    public static final int v = 2131951966;
    public static final int w = 2131951967;
    public static final int x = 2131951968;
    public static final int y = 2131951971;
  }

  /**
   * Values rise strictly from a to u, with several short contiguous runs separated by gaps.
   */
  public static final class LayoutIds {
    /**
     * a through f are consecutive, 2131558428 to 2131558433. g, h and i then form a second run
     * starting at 2131558454.
     */
    public static final int a = 2131558428;
    public static final int b = 2131558429;
    public static final int c = 2131558430;
    public static final int d = 2131558431;
    public static final int e = 2131558432;
    public static final int f = 2131558433;
    public static final int g = 2131558454;
    public static final int h = 2131558455;
    public static final int i = 2131558456;
    public static final int j = 2131558459;
    public static final int k = 2131558475;
    public static final int l = 2131558476;
    public static final int m = 2131558488;
    public static final int n = 2131558555;
    /**
     * o through s run consecutively from 2131558572 to 2131558576, and t and u continue at
     * 2131558580 and 2131558581.
     */
    public static final int o = 2131558572;
    public static final int p = 2131558573;
    public static final int q = 2131558574;
    public static final int r = 2131558575;
    public static final int s = 2131558576;
    public static final int t = 2131558580;
    public static final int u = 2131558581;
  }

  /**
   * The names are laid out in the same value order as StringIds: a..z, A..Z, a0..z0, A0..Z0,
   * a1..z1, A1..Z1, then a2..u2. Walking that order, each value is larger than the one before, so
   * every field here has a distinct number.
   */
  public static final class IdIds {
    /**
     * A is 2131361998, one above z at 2131361997. B then jumps to 2131362006, and C..Z run
     * contiguously from 2131362023 to 2131362046.
     */
    public static final int A = 2131361998;
    /**
     * A0..Z0 are consecutive from 2131362232 to 2131362257, directly after z0 at 2131362231.
     * a1..z1 continue straight on from 2131362258.
     */
    public static final int A0 = 2131362232;
    /**
     * The A1 names rise unevenly, from 2131362284 up to Z1 at 2131362435. Only short stretches are
     * consecutive, such as L1..R1 at 2131362385 to 2131362391 and U1..Z1 at 2131362430 to
     * 2131362435.
     */
    public static final int A1 = 2131362284;
    public static final int B = 2131362006;
    public static final int B0 = 2131362233;
    public static final int B1 = 2131362286;
    public static final int C = 2131362023;
    public static final int C0 = 2131362234;
    public static final int C1 = 2131362288;
    public static final int D = 2131362024;
    public static final int D0 = 2131362235;
    public static final int D1 = 2131362302;
    public static final int E = 2131362025;
    public static final int E0 = 2131362236;
    public static final int E1 = 2131362303;
    public static final int F = 2131362026;
    public static final int F0 = 2131362237;
    public static final int F1 = 2131362304;
    public static final int G = 2131362027;
    public static final int G0 = 2131362238;
    public static final int G1 = 2131362316;
    public static final int H = 2131362028;
    public static final int H0 = 2131362239;
    public static final int H1 = 2131362317;
    public static final int I = 2131362029;
    public static final int I0 = 2131362240;
    public static final int I1 = 2131362318;
    public static final int J = 2131362030;
    public static final int J0 = 2131362241;
    public static final int J1 = 2131362319;
    public static final int K = 2131362031;
    public static final int K0 = 2131362242;
    public static final int K1 = 2131362346;
    public static final int L = 2131362032;
    public static final int L0 = 2131362243;
    public static final int L1 = 2131362385;
    public static final int M = 2131362033;
    public static final int M0 = 2131362244;
    public static final int M1 = 2131362386;
    public static final int N = 2131362034;
    public static final int N0 = 2131362245;
    public static final int N1 = 2131362387;
    public static final int O = 2131362035;
    public static final int O0 = 2131362246;
    public static final int O1 = 2131362388;
    public static final int P = 2131362036;
    public static final int P0 = 2131362247;
    public static final int P1 = 2131362389;
    public static final int Q = 2131362037;
    public static final int Q0 = 2131362248;
    public static final int Q1 = 2131362390;
    public static final int R = 2131362038;
    public static final int R0 = 2131362249;
    public static final int R1 = 2131362391;
    public static final int S = 2131362039;
    public static final int S0 = 2131362250;
    public static final int S1 = 2131362409;
    public static final int T = 2131362040;
    public static final int T0 = 2131362251;
    public static final int T1 = 2131362420;
    public static final int U = 2131362041;
    public static final int U0 = 2131362252;
    public static final int U1 = 2131362430;
    public static final int V = 2131362042;
    public static final int V0 = 2131362253;
    public static final int V1 = 2131362431;
    public static final int W = 2131362043;
    public static final int W0 = 2131362254;
    public static final int W1 = 2131362432;
    public static final int X = 2131362044;
    public static final int X0 = 2131362255;
    public static final int X1 = 2131362433;
    public static final int Y = 2131362045;
    public static final int Y0 = 2131362256;
    public static final int Y1 = 2131362434;
    public static final int Z = 2131362046;
    public static final int Z0 = 2131362257;
    public static final int Z1 = 2131362435;
    /**
     * The lowercase single letters start low and irregular: a is 2131361799, b..h are consecutive
     * from 2131361865, and the values then climb with gaps to z.
     */
    public static final int a = 2131361799;
    /**
     * a0 through d0 continue right after Z, 2131362047 to 2131362050. e0..j0 are spread out, and
     * k0..z0 are consecutive from 2131362216 to 2131362231.
     */
    public static final int a0 = 2131362047;
    public static final int a1 = 2131362258;
    /**
     * The two-character lowercase names ending in 2 hold the highest values here, rising unevenly
     * from 2131362451 to u2 at 2131362637.
     */
    public static final int a2 = 2131362451;
    public static final int b = 2131361865;
    public static final int b0 = 2131362048;
    public static final int b1 = 2131362259;
    public static final int b2 = 2131362459;
    public static final int c = 2131361866;
    public static final int c0 = 2131362049;
    public static final int c1 = 2131362260;
    public static final int c2 = 2131362461;
    public static final int d = 2131361867;
    public static final int d0 = 2131362050;
    public static final int d1 = 2131362261;
    public static final int d2 = 2131362464;
    public static final int e = 2131361868;
    public static final int e0 = 2131362065;
    public static final int e1 = 2131362262;
    public static final int e2 = 2131362475;
    public static final int f = 2131361869;
    public static final int f0 = 2131362070;
    public static final int f1 = 2131362263;
    public static final int f2 = 2131362476;
    public static final int g = 2131361870;
    public static final int g0 = 2131362071;
    public static final int g1 = 2131362264;
    public static final int g2 = 2131362477;
    public static final int h = 2131361871;
    public static final int h0 = 2131362184;
    public static final int h1 = 2131362265;
    public static final int h2 = 2131362480;
    public static final int i = 2131361874;
    public static final int i0 = 2131362205;
    public static final int i1 = 2131362266;
    public static final int i2 = 2131362543;
    public static final int j = 2131361875;
    public static final int j0 = 2131362210;
    public static final int j1 = 2131362267;
    public static final int j2 = 2131362564;
    public static final int k = 2131361877;
    public static final int k0 = 2131362216;
    public static final int k1 = 2131362268;
    public static final int k2 = 2131362567;
    public static final int l = 2131361878;
    public static final int l0 = 2131362217;
    public static final int l1 = 2131362269;
    public static final int l2 = 2131362572;
    public static final int m = 2131361879;
    public static final int m0 = 2131362218;
    public static final int m1 = 2131362270;
    public static final int m2 = 2131362574;
    public static final int n = 2131361880;
    public static final int n0 = 2131362219;
    public static final int n1 = 2131362271;
    public static final int n2 = 2131362590;
    public static final int o = 2131361885;
    public static final int o0 = 2131362220;
    public static final int o1 = 2131362272;
    public static final int o2 = 2131362593;
    public static final int p = 2131361966;
    public static final int p0 = 2131362221;
    public static final int p1 = 2131362273;
    public static final int p2 = 2131362594;
    public static final int q = 2131361967;
    public static final int q0 = 2131362222;
    public static final int q1 = 2131362274;
    public static final int q2 = 2131362595;
    public static final int r = 2131361979;
    public static final int r0 = 2131362223;
    public static final int r1 = 2131362275;
    public static final int r2 = 2131362606;
    public static final int s = 2131361980;
    public static final int s0 = 2131362224;
    public static final int s1 = 2131362276;
    public static final int s2 = 2131362623;
    public static final int t = 2131361981;
    public static final int t0 = 2131362225;
    public static final int t1 = 2131362277;
    public static final int t2 = 2131362624;
    public static final int u = 2131361991;
    public static final int u0 = 2131362226;
    public static final int u1 = 2131362278;
    public static final int u2 = 2131362637;
    public static final int v = 2131361992;
    public static final int v0 = 2131362227;
    public static final int v1 = 2131362279;
    public static final int w = 2131361993;
    public static final int w0 = 2131362228;
    public static final int w1 = 2131362280;
    public static final int x = 2131361994;
    public static final int x0 = 2131362229;
    public static final int x1 = 2131362281;
    public static final int y = 2131361996;
    public static final int y0 = 2131362230;
    public static final int y1 = 2131362282;
    public static final int z = 2131361997;
    public static final int z0 = 2131362231;
    public static final int z1 = 2131362283;
  }

  /**
   * Values rise in the order a..z, then A..W, so lowercase names all sit below uppercase ones and
   * no value repeats.
   */
  public static final class DrawableIds {
    public static final int A = 2131231198;
    public static final int B = 2131231199;
    public static final int C = 2131231200;
    public static final int D = 2131231201;
    public static final int E = 2131231202;
    public static final int F = 2131231203;
    public static final int G = 2131231204;
    public static final int H = 2131231205;
    public static final int I = 2131231206;
    public static final int J = 2131231207;
    public static final int K = 2131231208;
    public static final int L = 2131231209;
    public static final int M = 2131231210;
    public static final int N = 2131231211;
    public static final int O = 2131231212;
    public static final int P = 2131231213;
    public static final int Q = 2131231214;
    public static final int R = 2131231219;
    public static final int S = 2131231220;
    public static final int T = 2131231221;
    public static final int U = 2131231225;
    public static final int V = 2131231226;
    public static final int W = 2131231227;
    /**
     * a is 2131230890. The lowercase names climb with gaps, and d..m form one contiguous run from
     * 2131230992 to 2131231001.
     */
    public static final int a = 2131230890;
    public static final int b = 2131230982;
    public static final int c = 2131230983;
    public static final int d = 2131230992;
    public static final int e = 2131230993;
    public static final int f = 2131230994;
    public static final int g = 2131230995;
    public static final int h = 2131230996;
    public static final int i = 2131230997;
    public static final int j = 2131230998;
    public static final int k = 2131230999;
    public static final int l = 2131231000;
    public static final int m = 2131231001;
    public static final int n = 2131231021;
    public static final int o = 2131231027;
    public static final int p = 2131231028;
    public static final int q = 2131231110;
    public static final int r = 2131231111;
    public static final int s = 2131231114;
    public static final int t = 2131231115;
    public static final int u = 2131231124;
    public static final int v = 2131231125;
    public static final int w = 2131231126;
    /**
     * x, y and z, at 2131231195 to 2131231197, lead straight into A at 2131231198. The run
     * continues unbroken to Q at 2131231214, after which R..W come in two small groups.
     */
    public static final int x = 2131231195;
    public static final int y = 2131231196;
    public static final int z = 2131231197;
  }

  /**
   * Declared lowercase first and then uppercase, and values rise strictly through that order from
   * a to E.
   */
  public static final class DimenIds {
    /**
     * a through d are consecutive, 2131165318 to 2131165321. e is a lone 2131165329, and f..h sit
     * together much higher at 2131165674 to 2131165676.
     */
    public static final int a = 2131165318;
    public static final int b = 2131165319;
    public static final int c = 2131165320;
    public static final int d = 2131165321;
    public static final int e = 2131165329;
    public static final int f = 2131165674;
    public static final int g = 2131165675;
    public static final int h = 2131165676;
    /**
     * i through D form one unbroken run of 22 values, 2131165887 to 2131165908, crossing the case
     * boundary at z 2131165904 and A 2131165905. E stands apart at 2131165918.
     */
    public static final int i = 2131165887;
    public static final int j = 2131165888;
    public static final int k = 2131165889;
    public static final int l = 2131165890;
    public static final int m = 2131165891;
    public static final int n = 2131165892;
    public static final int o = 2131165893;
    public static final int p = 2131165894;
    public static final int q = 2131165895;
    public static final int r = 2131165896;
    public static final int s = 2131165897;
    public static final int t = 2131165898;
    public static final int u = 2131165899;
    public static final int v = 2131165900;
    public static final int w = 2131165901;
    public static final int x = 2131165902;
    public static final int y = 2131165903;
    public static final int z = 2131165904;
    public static final int A = 2131165905;
    public static final int B = 2131165906;
    public static final int C = 2131165907;
    public static final int D = 2131165908;
    public static final int E = 2131165918;
  }

  /**
   * Four constants rising from a to d. Only a and b are adjacent, at 2132017192 and 2132017193.
   */
  public static final class ColorIds {
    public static final int a = 2132017192;
    public static final int b = 2132017193;
    public static final int c = 2132017593;
    public static final int d = 2132017745;
  }

  /**
   * One constant in this group.
   */
  public static final class AnimIds {
    public static final int a = 2130772006;
  }

  /**
   * Three constants rising from a to c, spaced unevenly.
   */
  public static final class BoolIds {
    public static final int a = 2130969295;
    public static final int b = 2130969469;
    public static final int c = 2130969489;
  }

  /**
   * a, b and c are consecutive, 2131755008 to 2131755010.
   */
  public static final class ArrayIds {
    public static final int a = 2131755008;
    public static final int b = 2131755009;
    public static final int c = 2131755010;
  }

  /**
   * Values rise by two each step, 2131886083, 2131886085 and 2131886087, so the odd numbers
   * between them belong to none of these fields.
   */
  public static final class MenuIds {
    public static final int a = 2131886083;
    public static final int b = 2131886085;
    public static final int c = 2131886087;
  }

  /**
   * a, b and c are consecutive, 2132148224 to 2132148226. They are the largest literals here and
   * still well inside the positive int range.
   */
  public static final class IntegerIds {
    public static final int a = 2132148224;
    public static final int b = 2132148225;
    public static final int c = 2132148226;
  }
}
