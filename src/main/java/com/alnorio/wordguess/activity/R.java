package com.alnorio.wordguess.activity;

public final class R {
	public static final class anim {
		public static final int anim_letter1 = 0x7f040000;
		public static final int anim_letter2 = 0x7f040001;
		public static final int anim_letter3 = 0x7f040002;
		public static final int anim_letter4 = 0x7f040003;
		public static final int anim_letter5 = 0x7f040004;
		public static final int anim_nextguess = 0x7f040005;
	}

	public static final class attr {
	}

	public static final class drawable {
		public static final int heading_bg = 0x7f020000;
		public static final int ic_menu_info_details = 0x7f020001;
		public static final int ic_menu_preferences = 0x7f020002;
		public static final int ic_menu_view = 0x7f020003;
		public static final int icon = 0x7f020004;
		public static final int invalid_bg = 0x7f020005;
		public static final int letter_bg = 0x7f020006;
		public static final int match_bg = 0x7f020007;
		public static final int name_bg = 0x7f020008;
		public static final int present_bg = 0x7f020009;
		public static final int score_bg = 0x7f02000a;
		public static final int splash100x100 = 0x7f02000b;
		public static final int splash150x150 = 0x7f02000c;
		public static final int splash200x200 = 0x7f02000d;
		public static final int tries0_bg = 0x7f02000e;
		public static final int tries1_bg = 0x7f02000f;
		public static final int tries2_bg = 0x7f020010;
		public static final int tries3_bg = 0x7f020011;
		public static final int tries4_bg = 0x7f020012;
		public static final int tries5_bg = 0x7f020013;
		public static final int wg = 0x7f020014;
		public static final int wg_overlay = 0x7f020015;
		public static final int wordguess_bg = 0x7f020016;
	}

	public static final class id {
		public static final int answer = 0x7f0a002c;
		public static final int current_score = 0x7f0a0007;
		public static final int current_score_name = 0x7f0a0029;
		public static final int enter_submit = 0x7f0a0006;
		public static final int guess = 0x7f0a000a;
		public static final int guess11 = 0x7f0a000c;
		public static final int guess12 = 0x7f0a000d;
		public static final int guess13 = 0x7f0a000e;
		public static final int guess14 = 0x7f0a000f;
		public static final int guess15 = 0x7f0a0010;
		public static final int guess21 = 0x7f0a0011;
		public static final int guess22 = 0x7f0a0012;
		public static final int guess23 = 0x7f0a0013;
		public static final int guess24 = 0x7f0a0014;
		public static final int guess25 = 0x7f0a0015;
		public static final int guess31 = 0x7f0a0016;
		public static final int guess32 = 0x7f0a0017;
		public static final int guess33 = 0x7f0a0018;
		public static final int guess34 = 0x7f0a0019;
		public static final int guess35 = 0x7f0a001a;
		public static final int guess41 = 0x7f0a001b;
		public static final int guess42 = 0x7f0a001c;
		public static final int guess43 = 0x7f0a001d;
		public static final int guess44 = 0x7f0a001e;
		public static final int guess45 = 0x7f0a001f;
		public static final int guess51 = 0x7f0a0020;
		public static final int guess52 = 0x7f0a0021;
		public static final int guess53 = 0x7f0a0022;
		public static final int guess54 = 0x7f0a0023;
		public static final int guess55 = 0x7f0a0024;
		public static final int guess_count = 0x7f0a0008;
		public static final int guess_submit = 0x7f0a000b;
		public static final int info = 0x7f0a002e;
		public static final int mode1 = 0x7f0a0025;
		public static final int mode2 = 0x7f0a0026;
		public static final int oneplayer_submit = 0x7f0a0027;
		public static final int player = 0x7f0a0004;
		public static final int player1 = 0x7f0a0000;
		public static final int player1_score = 0x7f0a0001;
		public static final int player2 = 0x7f0a0002;
		public static final int player2_score = 0x7f0a0003;
		public static final int preferences = 0x7f0a002d;
		public static final int progress_bar = 0x7f0a0028;
		public static final int record_score = 0x7f0a0009;
		public static final int record_score_name = 0x7f0a002a;
		public static final int twoplayer_submit = 0x7f0a002b;
		public static final int word = 0x7f0a0005;
	}

	public static final class layout {
		public static final int enter = 0x7f030000;
		public static final int guess = 0x7f030001;
		public static final int info = 0x7f030002;
		public static final int main = 0x7f030003;
		public static final int one_player = 0x7f030004;
		public static final int splash = 0x7f030005;
		public static final int two_player = 0x7f030006;
	}

	public static final class menu {
		public static final int options_menu = 0x7f090000;
	}

	public static final class raw {
		public static final int error = 0x7f060000;
		public static final int lose = 0x7f060001;
		public static final int win = 0x7f060002;
	}

	public static final class string {
		public static final int android = 0x7f07000a;
		public static final int answer = 0x7f070003;
		public static final int app_name = 0x7f070000;
		public static final int app_text1 = 0x7f070013;
		public static final int app_text2 = 0x7f070014;
		public static final int app_text3 = 0x7f070015;
		public static final int app_text4 = 0x7f070016;
		public static final int app_text5 = 0x7f070017;
		public static final int back_button_msg = 0x7f070006;
		public static final int choose_menu = 0x7f070007;
		public static final int current_score = 0x7f07000e;
		public static final int enter_word = 0x7f07000b;
		public static final int five_letter_error = 0x7f070004;
		public static final int good_luck = 0x7f070018;
		public static final int guess_count_text = 0x7f07000d;
		public static final int guess_word = 0x7f07000c;
		public static final int lose = 0x7f070002;
		public static final int mode1 = 0x7f070011;
		public static final int mode2 = 0x7f070012;
		public static final int player1 = 0x7f070008;
		public static final int player2 = 0x7f070009;
		public static final int record_score = 0x7f07000f;
		public static final int submit = 0x7f070010;
		public static final int valid_error = 0x7f070005;
		public static final int win = 0x7f070001;
	}

	public static final class style {
		public static final int BorderBG = 0x7f080010;
		public static final int Guess = 0x7f08000e;
		public static final int GuessSquare = 0x7f08000f;
		public static final int Heading = 0x7f080001;
		public static final int Info = 0x7f080021;
		public static final int InfoRow = 0x7f08001f;
		public static final int InputRow = 0x7f080005;
		public static final int InputRow_First = 0x7f080006;
		public static final int InputRow_Land = 0x7f080008;
		public static final int InputRow_Only = 0x7f080007;
		public static final int InputSpace = 0x7f08000a;
		public static final int InputSubmit = 0x7f080009;
		public static final int Instruction = 0x7f080003;
		public static final int Instruction_Only = 0x7f080004;
		public static final int Letter = 0x7f080013;
		public static final int LetterBG = 0x7f080011;
		public static final int LetterBG_First = 0x7f080012;
		public static final int Letter_Info = 0x7f080020;
		public static final int MenuItem = 0x7f080000;
		public static final int Name = 0x7f08001b;
		public static final int NameInput = 0x7f08000b;
		public static final int NameRow = 0x7f08001c;
		public static final int NameTable = 0x7f08001d;
		public static final int None = 0x7f080014;
		public static final int Score = 0x7f080015;
		public static final int ScoreHeading = 0x7f080016;
		public static final int ScoreHeading_Center = 0x7f080018;
		public static final int ScoreHeading_Left = 0x7f080017;
		public static final int ScoreHeading_Right = 0x7f080019;
		public static final int ScoreHeading_Value = 0x7f08001a;
		public static final int SubHeading = 0x7f080002;
		public static final int Try = 0x7f08001e;
		public static final int WordGuessTheme = 0x7f080022;
		public static final int WordInput = 0x7f08000c;
		public static final int WordInput_Land = 0x7f08000d;
	}

	public static final class xml {
		public static final int prefs = 0x7f050000;
	}
}
