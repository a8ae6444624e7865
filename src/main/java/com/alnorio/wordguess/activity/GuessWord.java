package com.alnorio.wordguess.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorio.wordguess.AppEngine;
import com.alnorio.wordguess.Guess;
import com.alnorio.wordguess.GuessWordState;
import com.alnorio.wordguess.Letter;
import com.alnorio.wordguess.Player;
import com.alnorio.wordguess.util.SoundHelper;
import com.alnorio.wordguess.util.WordHelper;

import java.util.ArrayList;

/**
 * 
 * Activity class for the Guess Word Screen.
 * This class is responsible for a single game play.
 * This calls the engine to match and updates the screen to display the matches.
 * When the game is complete the result is shown and the player can start a new game or go back to the menu.
 * 
 */
public class GuessWord extends GenericActivity {

    private static final char NO_MATCH_CHAR = '.';
        
    private ArrayList<Guess> guesses = new ArrayList<Guess>();
    private AppEngine engine;
    private Guess nextGuess;
    private boolean result;
    private boolean completed;
    
    private boolean backKeyPressed;
    
    /**
     * Called when the activity starts.
     * Initializes required variables, Sets up the UI.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.guess);

        Bundle extras = getIntent().getExtras();
        String word = extras.getString("com.alnorio.wordguess.activity.word");
        
        Player p1 = this.app.getPlayer1();
        Player p2 = this.app.getPlayer2();
                
        // A non-null value means the activity is being recreated after a configuration change such
        // as a rotation, and holds the state packed by onRetainNonConfigurationInstance. A fresh
        // start builds a new engine from the upper-cased word instead.
        GuessWordState data = (GuessWordState) this.getLastNonConfigurationInstance();
        if (data == null){
            // fresh instance
            this.engine = new AppEngine(word.toUpperCase());
            
            // The turn switch runs only on a fresh start, so recreating the activity mid-game does
            // not hand the turn to the other player again.
            Player c = this.app.getCurrentPlayer();
            switch (this.app.getMode()) {
                case ONE:
                    break;
                case TWO:
                    // switch the current player
                    if (c.getId() == p2.getId()){
                        this.app.setCurrentPlayer(p1);
                    }
                    else {
                        this.app.setCurrentPlayer(p2);
                    }
                    break;
            }
            
        }
        else {
            // variables retained before destroying the activity 
            // set all the state data to resume playing
            this.engine = data.getEngine();
            // These fields must be restored in the same set that onRetainNonConfigurationInstance
            // saves. A field added to one side only is lost on rotation.
            this.guesses = data.getGuesses();
            this.nextGuess = data.getNextGuess();
            this.result = data.isResult();
            this.completed = data.isCompleted();
            this.backKeyPressed = data.isBackKeyPressed();
        }
        
        TextView playerField = (TextView) findViewById(R.id.player);
        playerField.setText(this.app.getCurrentPlayer().getName() + ": " + this.getResources().getString(R.string.guess_word));
                
        // Update the displayed Score
        TextView currentScoreField = (TextView) findViewById(R.id.current_score);
        TextView recordScoreField = (TextView) findViewById(R.id.record_score);
        switch (this.app.getMode()) {
            case ONE:
                // In SinglePlayer mode display the Current and record scores.
                currentScoreField.setText(p1.getCurrentScore() + "");
                recordScoreField.setText(Player.getRecordScore() + "");
                break;
            case TWO:
                // In two player mode display the player names and their respective current scores.
                currentScoreField.setText(p1.getCurrentScore() + "");
                recordScoreField.setText(p2.getCurrentScore() + "");
                
                TextView player1Field = (TextView) findViewById(R.id.player1);
                TextView player2Field = (TextView) findViewById(R.id.player2);
                player1Field.setText(p1.getName());
                player2Field.setText(p2.getName());
                
                break;
        }
        this.updateTries();
        this.updateGuessWordsList();
        
        // Dialogs are not retained across recreation, so a finished game shows its result again.
        // updateScore is not called on this path, so the score is counted only once.
        if (this.completed){
            this.showResult();
        }
        
        // Gets the reference Submit button and the EditText field. 
        // Sets the text to first letter of the answer word. 
        final EditText guessField = (EditText) findViewById(R.id.guess);
        // The guess field starts with the first letter of the word, with the cursor after it. This
        // also runs after a restore, so any text typed before a rotation is replaced.
        guessField.setText(word.substring(0,1));
        guessField.setSelection(1);
        
        Button submitButton = (Button) findViewById(R.id.guess_submit);
        // Set the on click listener to handle the word guess
        submitButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

                // Get instance of Input Manager
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                
                // Hide soft keyboard
                imm.hideSoftInputFromWindow(guessField.getWindowToken(), 0);

                boolean valid;
                boolean unknownWord = false;
                
                // Get the guess
                String guess = guessField.getText().toString().toUpperCase();
                
                // ignore the guess if the game is already over
                if (completed || result || GuessWord.this.engine.numTries == AppEngine.MAX_TRIES){ 
                    // Taps after the game has ended are dropped here. This includes taps during
                    // the 500 ms wait below, since completed is already set by then.
                    return;
                }
                
                WordHelper helper = new WordHelper(dbHelper);
                valid = helper.validate(guess);
                // Only the valid_error error marks a word as unknown to the dictionary. Such a
                // guess still uses a try, scored as no match. Any other validation error only
                // shows the message and uses no try.
                unknownWord = helper.getErrorId() == R.string.valid_error;
                
                // This placeholder Guess is added to the list only if the guess is valid or
                // unknown. An invalid guess never reaches the list.
                Guess returnWord = new Guess(guess);
                if (valid){
                    // matches the characters of the user guess with the word to be guessed
                    returnWord = GuessWord.this.engine.matchCharacters(guess);
                }
                else {
                    // displays the error message
                    GuessWord.this.showValidationError(helper.getErrorMessage());
                    
                    if (unknownWord){
                        // not a known word in the dictionary now say its not a match
                        returnWord = GuessWord.this.engine.dontMatchCharacters(guess);
                    }
                }
                
                // if valid word or unknown word add to make this guess
                if (valid || unknownWord){
                    // add returned word to guesses list
                    GuessWord.this.guesses.add(returnWord);
    
                    // checks to validate whether the guessed word is same as the word to be guessed
                    result = GuessWord.this.engine.isItAMatch(guess);
                    
                    // This must run before the next-guess prefix is built below. Through
                    // updateNextGuessWordFields it calls prepareNextGuessWord, which updates
                    // nextGuess with this guess's matches.
                    GuessWord.this.updateGuessWordsList();
        
                    // A game ends on a correct guess or on the fifth try, whichever comes first.
                    if (result || GuessWord.this.engine.numTries == AppEngine.MAX_TRIES){
                        // game completed.
                        completed = true;
                        // delay for displaying next alert, so let the screen get updated first
                        Handler handler = new Handler();
                        // The 500 ms wait lets the letter animations of the last guess play before
                        // the result dialog covers them. The score is updated inside the delay, so
                        // it changes only once per finished game.
                        handler.postDelayed(new Runnable() {
                                public void run() {
                                    GuessWord.this.updateScore();
                                    GuessWord.this.showResult();
                                }
                             }, 500);
                    }
                }
                    
                // get the next word guess candidate. 
                String nextGuessString = "";
                // The next prefix is the hint letters up to the first '.' placeholder. A gap stops
                // it, so "CR.N." gives "CR", not "CRN".
                if (!completed){
                    for (int i=0; i<AppEngine.WORD_LENGTH;i++){
                        // nextGuess is set by the list refresh above whenever the game is still
                        // running, so it is non-null here.
                        char c = GuessWord.this.nextGuess.getLetter(i).getChar();
                        if ( c!= NO_MATCH_CHAR){
                            nextGuessString = nextGuessString + c;
                        }
                        else {
                            break;
                        }
                    }
                                    
                    guessField.setText(nextGuessString);
                    guessField.setSelection(nextGuessString.length());
                }
            }
        });
    }
    
    /**
     * Shows the validation error thrown from the Validation helper class. This also plays the error sound.
     * @param errorId The resource identifer of the error string
     */
    private void showValidationError(int errorId) {
        // play invalid word sound
        new SoundHelper(this).playError(this.app);
        
        // Display the error message.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The title is set from the value passed in, treated as a string resource id.
        alert.setTitle(errorId).setNeutralButton("OK", null);
        alert.show();
	}

	// updates the score on win or loose.
    private void updateScore() {
        // updateScore runs once per finished game, either from the delayed task after the last
        // guess or from answer(). Both paths set completed first.
        Player c = this.app.getCurrentPlayer();

        switch (this.app.getMode()) {
        case ONE:
            // In SinglePlayer mode, increment the current score on a win, reset it otherwise.
            if (this.result) {
                c.incrementCurrentScore();
            } else {
                c.resetCurrentScore();
            }
            this.updatePlayer(c);
            break;
        case TWO:
            if (this.result) {
                // Word was guessed increment the current Player's score
                c.incrementCurrentScore();
                this.updatePlayer(c);
            } else {
                // Increment the other player's score.
                Player wordGiver = getWordGiver();
                wordGiver.incrementCurrentScore();
                this.updatePlayer(wordGiver);
            }
            break;
        }
    }
    
    /**
     * This updates the complete list of guessed words
     * It also calls updateTries to display the number of tries.
     */
    private void updateGuessWordsList() {
                       
        TextView guess11Field = (TextView) findViewById(R.id.guess11);
        TextView guess12Field = (TextView) findViewById(R.id.guess12);
        TextView guess13Field = (TextView) findViewById(R.id.guess13);
        TextView guess14Field = (TextView) findViewById(R.id.guess14);
        TextView guess15Field = (TextView) findViewById(R.id.guess15);

        TextView guess21Field = (TextView) findViewById(R.id.guess21);
        TextView guess22Field = (TextView) findViewById(R.id.guess22);
        TextView guess23Field = (TextView) findViewById(R.id.guess23);
        TextView guess24Field = (TextView) findViewById(R.id.guess24);
        TextView guess25Field = (TextView) findViewById(R.id.guess25);

        TextView guess31Field = (TextView) findViewById(R.id.guess31);
        TextView guess32Field = (TextView) findViewById(R.id.guess32);
        TextView guess33Field = (TextView) findViewById(R.id.guess33);
        TextView guess34Field = (TextView) findViewById(R.id.guess34);
        TextView guess35Field = (TextView) findViewById(R.id.guess35);

        TextView guess41Field = (TextView) findViewById(R.id.guess41);
        TextView guess42Field = (TextView) findViewById(R.id.guess42);
        TextView guess43Field = (TextView) findViewById(R.id.guess43);
        TextView guess44Field = (TextView) findViewById(R.id.guess44);
        TextView guess45Field = (TextView) findViewById(R.id.guess45);

        TextView guess51Field = (TextView) findViewById(R.id.guess51);
        TextView guess52Field = (TextView) findViewById(R.id.guess52);
        TextView guess53Field = (TextView) findViewById(R.id.guess53);
        TextView guess54Field = (TextView) findViewById(R.id.guess54);
        TextView guess55Field = (TextView) findViewById(R.id.guess55);

        // numTries picks the rows. Rows before it show earlier guesses without animation, row
        // numTries shows the latest guess with animation, and the next row shows the hint. This
        // needs guesses to hold at least numTries entries, or get() throws.
        switch (this.engine.numTries){
            case 0: 
                this.updateNextGuessWordFields(guess11Field, guess12Field, guess13Field, guess14Field, guess15Field);
                break;

            case 1:
                Guess guess1 = this.guesses.get(0);
                this.updateCurrentGuessWordFields(guess1, guess11Field, guess12Field, guess13Field, guess14Field, guess15Field);
                this.updateNextGuessWordFields(guess21Field, guess22Field, guess23Field, guess24Field, guess25Field);
                break;
                
            case 2:
                guess1 = this.guesses.get(0);
                this.updateGuessWordFields(guess1, guess11Field, guess12Field, guess13Field, guess14Field, guess15Field);

                Guess guess2 = this.guesses.get(1);
                this.updateCurrentGuessWordFields(guess2, guess21Field, guess22Field, guess23Field, guess24Field, guess25Field);
                this.updateNextGuessWordFields(guess31Field, guess32Field, guess33Field, guess34Field, guess35Field);
                break;
                
            case 3:
                guess1 = this.guesses.get(0);
                this.updateGuessWordFields(guess1, guess11Field, guess12Field, guess13Field, guess14Field, guess15Field);

                guess2 = this.guesses.get(1);
                this.updateGuessWordFields(guess2, guess21Field, guess22Field, guess23Field, guess24Field, guess25Field);

                Guess guess3 = this.guesses.get(2);
                this.updateCurrentGuessWordFields(guess3, guess31Field, guess32Field, guess33Field, guess34Field, guess35Field);
                this.updateNextGuessWordFields(guess41Field, guess42Field, guess43Field, guess44Field, guess45Field);
                break;
                
            case 4:
                guess1 = this.guesses.get(0);
                this.updateGuessWordFields(guess1, guess11Field, guess12Field, guess13Field, guess14Field, guess15Field);

                guess2 = this.guesses.get(1);
                this.updateGuessWordFields(guess2, guess21Field, guess22Field, guess23Field, guess24Field, guess25Field);
    
                guess3 = this.guesses.get(2);
                this.updateGuessWordFields(guess3, guess31Field, guess32Field, guess33Field, guess34Field, guess35Field);

                Guess guess4 = this.guesses.get(3);
                this.updateCurrentGuessWordFields(guess4, guess41Field, guess42Field, guess43Field, guess44Field, guess45Field);
                this.updateNextGuessWordFields(guess51Field, guess52Field, guess53Field, guess54Field, guess55Field);
                break;
                
            // After the fifth try there is no sixth row, so no hint is drawn.
            case 5:
                guess1 = this.guesses.get(0);
                this.updateGuessWordFields(guess1, guess11Field, guess12Field, guess13Field, guess14Field, guess15Field);

                guess2 = this.guesses.get(1);
                this.updateGuessWordFields(guess2, guess21Field, guess22Field, guess23Field, guess24Field, guess25Field);

                guess3 = this.guesses.get(2);
                this.updateGuessWordFields(guess3, guess31Field, guess32Field, guess33Field, guess34Field, guess35Field);

                guess4 = this.guesses.get(3);
                this.updateGuessWordFields(guess4, guess41Field, guess42Field, guess43Field, guess44Field, guess45Field);

                // The fifth guess goes in row five with the animated style.
                Guess guess5 = this.guesses.get(4);
                this.updateCurrentGuessWordFields(guess5, guess51Field, guess52Field, guess53Field, guess54Field, guess55Field);
                break;
        }
        this.updateTries();
    }

    /**
     * This updates each previous guesses UI field to display the different color and tile matches
     * Also disables the animation
     * 
     * @param guess The guess to be used to update the fields
     * @param field1 The UI TextView
     * @param field2 The UI TextView
     * @param field3 The UI TextView
     * @param field4 The UI TextView
     * @param field5 The UI TextView
     */
    private void updateGuessWordFields(Guess guess, TextView field1, TextView field2, TextView field3, TextView field4, TextView field5) {
        // Every guess is read as exactly five letters, index 0 to 4.
        field1.setText(guess.getLetter(0).toString());
        setGuessFieldStyle(field1, guess.getLetter(0));
        
        field2.setText(guess.getLetter(1).toString());
        setGuessFieldStyle(field2, guess.getLetter(1));
        
        field3.setText(guess.getLetter(2).toString());
        setGuessFieldStyle(field3, guess.getLetter(2));
        
        field4.setText(guess.getLetter(3).toString());
        setGuessFieldStyle(field4, guess.getLetter(3));
        
        field5.setText(guess.getLetter(4).toString());
        setGuessFieldStyle(field5, guess.getLetter(4));
    }

    /**
     * This updates each current guesses UI field to display the different color and tile matches
     * Also enables the animation
     * 
     * @param guess The guess to be used to update the fields
     * @param field1 The UI TextView
     * @param field2 The UI TextView
     * @param field3 The UI TextView
     * @param field4 The UI TextView
     * @param field5 The UI TextView
     */
    private void updateCurrentGuessWordFields(Guess guess, TextView field1, TextView field2, TextView field3, TextView field4, TextView field5) {
        field1.setText(guess.getLetter(0).toString());
        setGuessFieldStyle(field1, guess.getLetter(0));
        field1.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_letter1));
        
        field2.setText(guess.getLetter(1).toString());
        setGuessFieldStyle(field2, guess.getLetter(1));
        field2.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_letter2));
        
        field3.setText(guess.getLetter(2).toString());
        setGuessFieldStyle(field3, guess.getLetter(2));
        field3.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_letter3));
        
        field4.setText(guess.getLetter(3).toString());
        setGuessFieldStyle(field4, guess.getLetter(3));
        field4.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_letter4));
        
        field5.setText(guess.getLetter(4).toString());
        setGuessFieldStyle(field5, guess.getLetter(4));
        field5.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_letter5));
    }

    /**
     * This updates hints for the next guess UI fields 
     * Also enables the animation
     * 
     * @param field1 The UI TextView
     * @param field2 The UI TextView
     * @param field3 The UI TextView
     * @param field4 The UI TextView
     * @param field5 The UI TextView
     */
    private void updateNextGuessWordFields(TextView field1, TextView field2, TextView field3, TextView field4, TextView field5) {
        // The hint row is skipped once the game is won or over. A win on an earlier try leaves the
        // rows below it empty.
        if (!this.completed && !this.result){
            this.prepareNextGuessWord();
            field1.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_nextguess));
            field1.setText(this.nextGuess.getLetter(0).toString());
            field2.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_nextguess));
            field2.setText(this.nextGuess.getLetter(1).toString());
            field3.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_nextguess));
            field3.setText(this.nextGuess.getLetter(2).toString());
            field4.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_nextguess));
            field4.setText(this.nextGuess.getLetter(3).toString());
            field5.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_nextguess));
            field5.setText(this.nextGuess.getLetter(4).toString());
        }
    }
    
    /**
     * Sets the UI field with appropriate background color depending on the match
     * 
     * @param field The UI TextView
     * @param letter The letter model for which the guess was made. Used to get the match 
     */
    private void setGuessFieldStyle(TextView field, Letter letter) {
        // Any match value other than YES, PRESENT or INVALID leaves the field's background as it
        // was.
        switch (letter.getMatch()){
            case YES: 
                field.setBackgroundResource(R.drawable.match_bg);
                break;
            case PRESENT: 
                field.setBackgroundResource(R.drawable.present_bg);
                break;
            case INVALID: 
                field.setBackgroundResource(R.drawable.invalid_bg);
                break;
         }
    }

    /**
     * This updates the next guessable word/answer depending on matched characters from previous guesses
     */
    private void prepareNextGuessWord() {
        
        ArrayList<Letter> nextGuessLetters;
        // On first use the hint is the first letter of the word followed by four '.' placeholders.
        // For the word "CRANE" this is "C....".
        if (this.nextGuess == null){
            // first time in
            String nextGuessString = this.engine.getWord().substring(0,1) + NO_MATCH_CHAR + NO_MATCH_CHAR + NO_MATCH_CHAR + NO_MATCH_CHAR;
            nextGuessLetters = new ArrayList<Letter>(AppEngine.WORD_LENGTH);
            for (int i = 0; i < AppEngine.WORD_LENGTH; i++){
                Letter l = new Letter(nextGuessString.charAt(i));
                nextGuessLetters.add(l);
            }
            this.nextGuess = new Guess(nextGuessLetters);
        }
        
        // Every YES letter from every guess so far is copied into the hint at its position.
        // Positions are filled but never cleared back to '.'. If a guess has YES at positions 0
        // and 1 for "CRANE", the hint becomes "CR...". Null entries in the list are skipped.
        for (int i = 0; i < this.guesses.size(); i++){
            Guess g = this.guesses.get(i);
            if (g != null){
                for (int j = 0; j < AppEngine.WORD_LENGTH; j++){
                    Letter l  = g.getLetter(j);
                    if (l.getMatch().equals(Letter.Match.YES)){
                        this.nextGuess.getLetter(j).setChar(l.getChar());
                    }
                }
            }
        }
    }
    
    /**
     * 
     * Shows the result of the game.
     * 
     * In single player mode it allows the player to play again with a new word, or go back to the main menu.
     * 
     * In two Player mode, it allows to continue with the next word to be entered, or go back to the main menu.
     * 
     */
    private void showResult() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        
        // The dialog shows the answer only on a loss. A win shows the win message instead.
        if (result){
            // play win sound
            new SoundHelper(this).playWin(this.app);
            
            alert.setTitle(R.string.app_name);
            alert.setMessage(R.string.win);
        }
        else {
            // play lose sound
            new SoundHelper(this).playLose(this.app);
            
            alert.setTitle(R.string.lose);
            alert.setMessage(this.getResources().getString(R.string.answer) + " " + this.engine.getWord());
        }

        // Starts the next game depending on the game mode.
        DialogInterface.OnClickListener againListener = new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton) {
                switch (GuessWord.this.app.getMode()) {
                    case ONE:
                        // When In SinglePlayer mode. Displays the user with a new word.
                        Intent guessIntent = new Intent("com.alnorio.wordguess.activity.GUESSWORD");
                        // get a new word
                        String word = selectWord().getWord();
                        guessIntent.putExtra("com.alnorio.wordguess.activity.word", word);
                        // The finished game is closed before the next screen starts, so Back does
                        // not return to it.
                        GuessWord.this.finish();
                        // call next screen
                        GuessWord.this.startActivity(guessIntent);
                        break;
                    case TWO:
                        // When In TWO Player mode take the word to be guessed from the current player
                        // Activate EnterWord Activity
                        GuessWord.this.finish();
                        // Two player mode returns to word entry. The next game's onCreate then
                        // swaps the guessing player.
                        Intent enterWordIntent = new Intent("com.alnorio.wordguess.activity.ENTERWORD");
                        GuessWord.this.startActivity(enterWordIntent);
                        break;
                }
            }
        };

        // On clicking "MENU" button, starts the Main Menu Activity
        DialogInterface.OnClickListener menuListener = new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton) {
                GuessWord.this.finish();
                // call next screen
                Intent mainMenuIntent = new Intent("com.alnorio.wordguess.activity.MAINMENU");
                GuessWord.this.startActivity(mainMenuIntent);
            }
        };
        
        switch (this.app.getMode()) {
            case ONE:
                // In SinglePlayer mode. Display the user with a new word. 
                alert.setPositiveButton("Again", againListener);
                break;
            case TWO:
               
                // In Two Player mode, continue with the next word to be entered.
                alert.setPositiveButton("Continue", againListener);
                break;
        }
        // In SinglePlayer as well as two player mode. Goes to the main activity
        alert.setNegativeButton("Menu",menuListener);
        alert.show();
    }
    
    /**
     * Updates the number of remaining tries.
     */
    private void updateTries(){
        TextView triesField = (TextView) findViewById(R.id.guess_count);
        // Remaining tries are 5 minus tries used, for example 2 used gives 3. The default branch
        // covers 0 and any count outside 1 to 5.
        int count  = AppEngine.MAX_TRIES - this.engine.numTries;
        triesField.setText(count + "");
        int resourceId;
        switch (count) {
            case 1: resourceId = R.drawable.tries1_bg; break;
            case 2: resourceId = R.drawable.tries2_bg; break;
            case 3: resourceId = R.drawable.tries3_bg; break;
            case 4: resourceId = R.drawable.tries4_bg; break;
            case 5: resourceId = R.drawable.tries5_bg; break;
            default: resourceId = R.drawable.tries0_bg; break; 
        }
        triesField.setBackgroundResource(resourceId);
    }
    
    /**
     * Closes this activity.
     */
    public void quitGame(){
        this.finish();
    }
    
    
    
    /**
     * Override the hardware key listener to intercept the back key.
     * Returns boolean if it handled a key event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventHandled = true;
        // Only the first Back key-down is consumed and noted. Auto-repeat events and other keys go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            this.backKeyPressed = true;
        } else {
            eventHandled = super.onKeyDown(keyCode, event);
        }
        return eventHandled;
    }

    /**
     * Overrides the standard onKeyUp
     * Returns boolean value if it handled a key event.
     */
    public boolean onKeyUp(int keycode, KeyEvent event) {
        boolean eventHandled = true;
        // Back is handled on key-up, and only when a matching key-down was noted here. A key-up
        // with no recorded key-down falls through to the default handling. The flag is kept across
        // rotation.
        if ((keycode == KeyEvent.KEYCODE_BACK) && backKeyPressed) {
            // Someone hit the back key after hitting our back button.
            this.backKeyPressed = false;
            
            // Leaving an unfinished game asks first. A finished game closes at once.
            if (!completed){
                // Activate warning if the game is not yet finished.
                this.showWarning();
            } else {
                // Otherwise just quit since initiated by the user.
                this.quitGame();
            }
            
        } else {
            eventHandled = super.onKeyUp(keycode, event);
        }
        return eventHandled;
    }
    
    /**
     * Shows a Warning when user tries to quit an uncompleted game.
     * He will lose the current game on performing this action
     */
    private void showWarning(){
        // Display the warning
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.app_name);
        alert.setMessage(R.string.back_button_msg);
                
        // setup the listener for the quit button in the popup
        DialogInterface.OnClickListener quitListener = new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton) {
                // if he decides to give up quit the game
                GuessWord.this.updateLastGameScore();
                GuessWord.this.quitGame();
            }
        };
        alert.setNegativeButton("No", null);
        alert.setPositiveButton("Yes", quitListener);
        alert.show();
    }

    @Override
    /**
     * Ends the game and shows the answer, if the game is not yet over.
     */
    void answer() {
        // Check if he was not able to guess the word, and then show him the result.
        if (!this.result && !this.completed){
            this.completed = true;
            this.updateScore();
            
            this.showResult();
        }
    }

    /**
     * 
     * @return The Player which provided the word for the current game play.
     */
    private Player getWordGiver(){
        // Stays null in single player mode, where there is no word giver.
        Player wordGiver = null;

        Player p1 = this.app.getPlayer1();
        Player p2 = this.app.getPlayer2();
        Player c = this.app.getCurrentPlayer();

        switch (this.app.getMode()) {
            case ONE:
                // Only one player in Single player mode so no provider
                break;
            case TWO:
                // the word was given by the player who is not guessing
                if (c.getId() == p2.getId()){
                    wordGiver = p1;
                }
                else {
                    wordGiver = p2;
                }
                break;
        }
        return wordGiver;
    }
    
    public Object onRetainNonConfigurationInstance() {
        // The guesses list and nextGuess are handed over as they are. The restored activity goes
        // on using them directly.
        return new GuessWordState(this.engine, this.guesses, this.nextGuess, this.result, this.completed, this.backKeyPressed);

    }
}
