/*
 * Shows survey results, one row per question, with a number label, the question text and prepared
 * answer text. questions and answers are parallel lists read at the same index. Each question's
 * isCorrect value picks the background of the number label. Any exception during a bind is logged,
 * which leaves that row partly filled.
 */
package app.interaction.adapters;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import com.cybenex.interactions.NewInteraction.models.QuestionModel;
import com.cybenex.util.Utilities;

import java.util.ArrayList;

public class SurveyResultAdapter extends RecyclerView.Adapter<SurveyResultAdapter.ResultViewHolder> {

    public ArrayList<QuestionModel> questions;
    public ArrayList<SpannableStringBuilder> answers;

    public SurveyResultAdapter(ArrayList<QuestionModel> questions, ArrayList<SpannableStringBuilder> answers) {
        this.questions = questions;
        this.answers = answers;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        // If answers has fewer entries than questions, get throws here and the catch logs it. The
        // answer text for that row is then left unset.
        try {
            holder.questionText.setText(questions.get(position).getQuestion());
            // Labels are 1-based: position 0 shows "Q.1".
            holder.tvQuetionNumber.setText("Q." + (position + 1));
            // The answers are prepared SpannableStringBuilders, and the SPANNABLE buffer type
            // keeps their styling spans in the TextView.
            holder.answerText.setText(answers.get(position), TextView.BufferType.SPANNABLE);

            if (questions.get(position).isCorrect())
                holder.tvQuetionNumber.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.interaction_result_correct_gb));
            else
                holder.tvQuetionNumber.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.interaction_result_wrong_gb));
        } catch (Exception ex) {
            Utilities.Log(ex);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows questions only, so answers needs at least as many entries for
        // every row to be filled.
        return questions.size();
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.survey_result_item, parent, false);
        return new ResultViewHolder(view);
    }


    /**
     * Looks up every view in the result row. The bind fills only the number label, the question
     * and the answer.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout mainRL, upperRL;
        public TextView tvQuetionNumber, questionText, answerText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            mainRL = itemView.findViewById(R.id.mainRL);
            upperRL = itemView.findViewById(R.id.upperRL);
            tvQuetionNumber = itemView.findViewById(R.id.tvQuetionNumber);
            questionText = itemView.findViewById(R.id.questionText);
            answerText = itemView.findViewById(R.id.answerText);
        }

    }
}
