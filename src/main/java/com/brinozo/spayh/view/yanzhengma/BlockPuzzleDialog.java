/*
 * Runs a slider captcha in a dialog that the server checks. Each show() fetches a puzzle through
 * loadPuzzle(). showPuzzle() then sizes and places the piece from that puzzle and enables the
 * slider, and the slider moves the piece sideways while it is dragged. Releasing the slider sends
 * the puzzle's token and the position to check(). A success closes the dialog and passes the
 * answer to the listener, while an error or a refusal calls loadPuzzle() again. The puzzle field
 * is the shared state: it is null while a puzzle loads, and check() does nothing while it is null.
 */
package com.brinozo.spayh.view.yanzhengma;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.brinozo.spayh.R;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;
import com.brinozo.spayh.utils.ImageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Slider captcha checked by the server: it fetches a puzzle (background with a hole, and the
 * piece), the user slides the piece to the hole; on release the position goes to the server, whose
 * verification string goes to the listener. A wrong position loads a new puzzle.
 */
public class BlockPuzzleDialog extends Dialog {

    private final Context mContext;
    private final ImageView bgImg;
    private final ImageView pieceImg;
    private final SeekBar seekBar;
    /**
     * Pixels per dp, read once; it turns the server's sizes and the slider's progress into pixels.
     */
    private final float density;
    private Puzzle puzzle;
    private OnResultsListener onResultsListener;

    public BlockPuzzleDialog(Context context) {
        super(context, R.style.TransparentDialog);
        mContext = context;
        setContentView(R.layout.dialog_block_puzzle);
        bgImg = findViewById(R.id.puzzle_bg_img);
        pieceImg = findViewById(R.id.puzzle_piece_img);
        seekBar = findViewById(R.id.puzzle_seek_bar);
        density = context.getResources().getDisplayMetrics().density;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress counts dp, so at density 3 a progress of 100 shifts the piece by 300
                // px; the reset to 0 in loadPuzzle() moves it back to the left edge.
                pieceImg.setTranslationX(progress * density);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Only the release sends a position; dragging alone makes no request.
                check(bar.getProgress());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so every showing, including a second showing of the same
        // dialog, starts from a fresh puzzle.
        loadPuzzle();
    }

    private void loadPuzzle() {
        // Clearing the puzzle first makes a release during the load a no-op in check(), and
        // disabling the slider keeps the user from dragging a piece whose puzzle is not yet known.
        puzzle = null;
        seekBar.setEnabled(false);
        seekBar.setProgress(0);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.CAPTCHAGET, new HashMap<String, String>(), new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // The puzzle is built only when FailMsg.showMsg returns true for the response;
                // otherwise the slider stays as loadPuzzle() left it.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // Turns whatever getData() holds into a Puzzle by writing it to JSON and
                    // reading it back.
                    showPuzzle(new Gson().fromJson(new Gson().toJson(response.getData()), Puzzle.class));
                }
            }
        });
    }

    private void showPuzzle(Puzzle p) {
        puzzle = p;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pieceImg.getLayoutParams();
        // The piece is square: size in dp times density, so 50 dp at density 2 gives 100 px each
        // way; its top margin puts it on the hole's row y.
        params.width = (int) (p.size * density);
        params.height = params.width;
        params.topMargin = (int) (p.y * density);
        pieceImg.setLayoutParams(params);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + p.backgroundImage, bgImg);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + p.pieceImage, pieceImg);
        // The range ends where the piece's right edge meets the background's: a width of 310 and a
        // size of 50 give a maximum of 260 dp.
        seekBar.setMax(p.width - p.size);
        seekBar.setEnabled(true);
    }

    private void check(int x) {
        // Ignores a release while no puzzle is loaded, such as one during a reload.
        if (puzzle == null) {
            return;
        }
        // Stays disabled until the answer arrives, so a second release cannot send another check
        // for the same token.
        seekBar.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("token", puzzle.token);
        // x is the progress in dp, the same unit as the puzzle's width and size.
        map.put("x", String.valueOf(x));
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.CAPTCHACHECK, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                // A failed request fetches a new puzzle, which also puts the slider back to 0.
                loadPuzzle();
            }

            @Override
            public void onNext(BaseResponse response) {
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // Dismisses before calling back, so the listener runs with the dialog already
                    // closed; String.valueOf turns a null answer into the text "null".
                    dismiss();
                    if (onResultsListener != null) {
                        onResultsListener.onResultsClick(String.valueOf(response.getData()));
                    }
                } else {
                    loadPuzzle();
                }
            }
        });
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    public interface OnResultsListener {
        void onResultsClick(String captchaVerification);
    }

    /** The server's puzzle: images, the piece's size and row, the background's width. */
    private static class Puzzle {
        String token;
        String backgroundImage;
        String pieceImage;
        int width;
        int size;
        int y;
    }
}
