/*
 * Names the documents a borrower may be asked to supply, each constant holding a Russian label for
 * display. Unlike the dwelling enums, nothing here maps a label back to its constant, so any
 * reverse lookup has to compare getDescription values itself.
 */
package com.calnelio.extracredits.services.enums;

//TODO extract all resource names
public enum DocumentEnum {

    NDFL2("НДФЛ-2"),
    NDFL3("НДФЛ-3"),
    NDFL4("НДФЛ-4"),
    FREE_FORM_REFERENCE("Справка в свободной форме"),
    PENSION_FUND_REFERENCE("Справка из пенсионного фонда"),
    BANK_FORM_REFERENCE("Справка по форме банка"),
    PROOF_ADDITIONAL_REVENUE("Документальное подтверждение дополнительного дохода"),
    APPLICATION_FORM("Заявление-анкета"),
    PASSPORT("Паспорт"),
    PASSPORT_ALL_PAGES_COPY("Копия всех страниц паспорта"),
    MILITARY_ID("Военный билет"),
    CERTIFIED_COPY_OF_WORK_RECORD("Заверенная копия трудовой книжки"),
    MARRIAGE_CERTIFICATE("Свидетельство о браке (разводе, смерти супруга), брачный контракт (при наличии)"),
    SPOUSE_PASSPORT("Паспорт супруги(га) (для заемщиков, состоящих в браке)"),
    INN("ИНН"),
    PENSION_INSURANCE_CERTIFICATE("Страховое свидетельство государственного пенсионного страхования"),
    INTERNATIONAL_PASSPORT("Загранпаспорт"),
    DRIVING_LICENSE("Водительское удостоверение"),
    TEMPORARY_REGISTRATION_CERTIFICATE_COPY("Копия свидетельства о временной регистрации (если применимо)"),
    ACADEMIC_CREDENTIALS("Дипломы об образовании"),
    ASSET_OWNERSHIP_DOCUMENTS("Документы о собственности на активы"),
    CHILDREN_DOCUMENTS("Свидетельства о рождении/паспорта несовершеннолетних детей"),

    /**
     * The blank lines only group the constants visually: ordinal() counts straight through, so
     * inserting a constant anywhere shifts the ordinal of every constant after it.
     */
    CREDIT_HISTORY_DOCUMENTS("Документы, подтверждающие кредитную историю"),
    PLEDGE_DOCUMENTS("Документы по предоставляемому залогу"),

    DETOXIFICATION_CENTER_CERTIFICATE("Справка из наркологического центра заемщика (созаемщика)"),
    PSYCHONEUROLOGICAL_CENTER_CERTIFICATE("Справка из психоневрологического диспансера заемщика (созаемщика)"),
    SIC("СИК (социальный индивидуальный код)"),
    PNN("РНН (регистрационный номер налогоплательщика)"),
    REG_BOOK_OR_ADDR_BUREAU_SPRAVKA("Книга регистрации граждан либо справка из адресного бюро"),

    OTHER_DOCUMENTS("Другие документы");


    /**
     * Assigned only in the constructor, and no setter exists, so each label stays as written.
     */
    private String description;

    DocumentEnum(String description) {
        this.description = description;
    }

    /**
     * Returns the label verbatim, including parenthetical qualifiers, so code that compares
     * against it must use the exact text.
     */
    public String getDescription() {
        return description;
    }

}
