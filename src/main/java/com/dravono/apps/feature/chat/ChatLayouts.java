/*
 * Maps local names to the layout resource ids that the chat screens, list rows, message rows,
 * participant views and forms inflate. Each field copies one R.layout id, and the private
 * constructor keeps the class a holder of constants that is never instantiated.
 */
package com.dravono.apps.feature.chat;

import com.dravono.apps.android.ecomondo.R;

/**
 * Layouts the chat screens and rows inflate.
 */
public final class ChatLayouts {

    public static final int REACTION_PICKER_MENU = R.layout.reaction_picker_menu;
    public static final int chatRoomFragment = R.layout.chat_room_fragment;
    public static final int chat_item = R.layout.chat_item;
    public static final int chat_screen = R.layout.chat_screen;
    public static final int fragmentQuestions = R.layout.fragment_questions;
    public static final int fragment_forms = R.layout.fragment_forms;
    public static final int fragment_participants = R.layout.fragment_participants;
    public static final int imageMessage = R.layout.image_message;
    /**
     * The incoming and outgoing constants come in pairs for each message kind (file, plain, poll,
     * question), and each pair names two separate layouts.
     */
    public static final int incomingFileMessage = R.layout.incoming_file_message;
    public static final int incomingMessage = R.layout.incoming_message;
    public static final int incomingPollMessage = R.layout.incoming_poll_message;
    public static final int incomingQuestionMessage = R.layout.incoming_question_message;
    /**
     * itemParticipant and item_participant both resolve to R.layout.item_participant, so inflating
     * either gives the same row, and renaming that layout file affects both names.
     */
    public static final int itemParticipant = R.layout.item_participant;
    public static final int itemParticipantAction = R.layout.item_participant_action;
    public static final int itemParticipantVideo = R.layout.item_participant_video;
    /**
     * item_chat_placeholder, item_shimmer, questionItemShimmer and shimmer are four distinct
     * layout ids, so editing one of those layouts leaves the other three as they are.
     */
    public static final int item_chat_placeholder = R.layout.item_chat_placeholder;
    public static final int item_conversation = R.layout.item_conversation;
    /**
     * The item_form_* constants name separate layouts for the form card, for each option control
     * (checkbox, radio button, single select, multi select) and for the result and results rows.
     */
    public static final int item_form = R.layout.item_form;
    public static final int item_form_checkbox = R.layout.item_form_checkbox;
    public static final int item_form_multi_select = R.layout.item_form_multi_select;
    public static final int item_form_radio_button = R.layout.item_form_radio_button;
    public static final int item_form_result = R.layout.item_form_result;
    public static final int item_form_results = R.layout.item_form_results;
    public static final int item_form_single_select = R.layout.item_form_single_select;
    public static final int item_participant = R.layout.item_participant;
    public static final int item_question = R.layout.item_question;
    public static final int item_shimmer = R.layout.item_shimmer;
    /**
     * The three _v2 rows cover call, incoming text and outgoing text. They are resources separate
     * from incomingMessage and outgoingMessage, so styling one set leaves the other unchanged.
     */
    public static final int message_row_call_v2 = R.layout.message_row_call_v2;
    public static final int message_row_incoming_text_v2 = R.layout.message_row_incoming_text_v2;
    public static final int message_row_outgoing_text_v2 = R.layout.message_row_outgoing_text_v2;
    public static final int outgoingFileMessage = R.layout.outgoing_file_message;
    public static final int outgoingMessage = R.layout.outgoing_message;
    public static final int outgoingPollMessage = R.layout.outgoing_poll_message;
    public static final int outgoingQuestionMessage = R.layout.outgoing_question_message;
    public static final int participants = R.layout.participants;
    public static final int participantsRenderer = R.layout.participants_renderer;
    public static final int questionItemShimmer = R.layout.question_item_shimmer;
    public static final int sectionHeader = R.layout.section_header;
    public static final int shimmer = R.layout.shimmer;
    public static final int spaced_text = R.layout.spaced_text;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private ChatLayouts() {
    }
}
