package com.my.remote.bean;

/**
 * One help-centre entry: a question and its answer.
 */
public class HelpBean {
    private String name;
    private String answer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
